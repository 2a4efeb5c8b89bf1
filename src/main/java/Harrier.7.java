import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp
{
	public static Actor player;
	public static Actor[] units;
	public static Image[][] images;
	public static int[][] levelTable;
	public static int[] waveTimes;
	public static int[] waveKinds;
	public static int[] waveCounts;
	public static Frame[] playerFrames;
	public static Animation[] playerAnimations;
	public static Frame[][] frames;
	public static Animation[] animations2;
	public static int[][] paths;
	public static Effect[] effects;
	public static int lives = 5;
	public static int score;
	public static int hiScore;
	public static boolean soundOn;
	public static boolean vibrationOn;
	public static boolean knockedDown;
	public static boolean bossAlive;
	public static boolean levelDone;
	public static boolean gameOver;
	public static boolean pauseRequested;
	public static Point3 origin;
	public static Point3[] pathPoints;
	public static int timer2;
	public static int fireCooldown;
	public static int level;
	public static int horizonY;
	public static int scrollX;
	public static int[] digitCoord;
	public static int[] digitY;
	public static Point3 camera2;
	public static int frameCount;
	public static int ATA;
	public static int watch;
	public static int[] gate;
	public static int scaleEffect;
	public static boolean[] levelUnlocked;
	public static boolean alternate;
	public static int enemyCount;
	public static int killCount;
	public static int[] highScores;
	public static byte[] recordData;
	public static int menuIndex;
	public static boolean ideas = false;
	public static int panelUnitIndex;
	public static int lemmingIndex;
	public static int curY2;
	public static int shotSpeed;

	// Returns the kind of the first unit that overlaps the area around the player, or 0.
	private static final int findTarget()
	{
		int pX = player.position.x - (((player.width * 100) / 2) >> 1);
		pX -= 200;
		int pX2 = player.position.x + (((player.width * 100) / 2) >> 1);
		pX2 += 200;
		int pY = player.position.y - (player.height * 100) / 2;
		pY -= (((player.height * 100) / 2) >> 1) + 200;
		int tY2 = player.position.y - (player.height * 100) / 2;
		tY2 += (((player.height * 100) / 2) >> 1) + 200;
		int tZ1 = player.position.z - 40;
		int tZ2 = player.position.z + 40;
		
		for (int i = 1; i < 55; i++)
		{
			if ((!units[i].active) || (units[i].position.z > 300) || (units[i].hidden) ||
			(units[i].position.x + (((units[i].width * 100) / 2) >> 1) <= pX) ||
			(units[i].position.x - (((units[i].width * 100) / 2) >> 1) >= pX2) ||
			(units[i].position.y <= pY) ||
			(units[i].position.y - (units[i].height * 100) >= tY2) ||
			(units[i].position.z + 40 <= tZ1) ||
			(units[i].position.z - 40 >= tZ2))
				continue;
				
			return (units[i].kind);
		}
		
		return 0;
	}

	
	private static final boolean checkHit(Actor actor)
	{
		int left = actor.position.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.position.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.position.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.position.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.position.z - 50;
		int z2 = actor.position.z + 50;
		
		for (int i = panelUnitIndex; i < curY2; i++)
		{
			if (	(!units[i].active) ||
					(actor.hidden) ||
					(units[i].position.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].position.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].position.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].position.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].position.z + 50 <= z1) ||
					(units[i].position.z - 50 >= z2)
			) continue;

			// In mode 1 the shot is deflected instead of destroying the actor
			if (actor.mode == 1)
			{
				units[i].hidden = true;
				return false;
			}
			
			units[i].active = false;
			return true;
		}
		
		return false;
	}
	
	
	private static final boolean checkHitCounted(Actor actor)
	{		
		int left = actor.position.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.position.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.position.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.position.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.position.z - 50;
		int z2 = actor.position.z + 50;
		
		for (int i = panelUnitIndex; i < curY2; i++)
		{
			if (	(!units[i].active) ||
					(actor.hidden) ||
					(units[i].position.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].position.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].position.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].position.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].position.z + 50 <= z1) ||
					(units[i].position.z - 50 >= z2)
			) continue;

			// Each deflected shot uses up a charge; mode 1 ends when one is left
			if (actor.mode == 1)
			{
				if (actor.charges != 0)
				{
					actor.charges--;
					
					if (actor.charges == 1)
						actor.mode = 0;
				}
				
				units[i].hidden = true;
				return false;
			}
			
			units[i].active = false;
			return true;
		}
		
		return false;
	}
	
	
	// Moves the player's shots; shots with a target in gate home in on it
	private static final void updateUnits()
	{
		for (int i = lemmingIndex; i <= curY2; i++)
		{
			if (!units[i].active)
				continue;
				
			if (units[i].kind == -1)
			{
				digitCoord[i - lemmingIndex] += (scrollX * 4);
			
				if (units[i].hidden)
					units[i].position.z -= (shotSpeed / 4);
				else
					units[i].position.z += shotSpeed;
					
				units[i].position.x += digitCoord[i - lemmingIndex];
				units[i].position.y += digitY[i - lemmingIndex];
				
				if ((units[i].position.z >= 2000) || (units[i].position.z <= 100))
					units[i].active = false;
					
				continue;
			}
			
			// The target is gone, so this shot stops homing
			if (units[gate[i - lemmingIndex]].hidden)
			{
				units[i].kind = -1;
				return;
			}
			
			if (units[i].hidden)
				units[i].position.z -= (shotSpeed / 4);
			else
			{
				int dist2 = (units[gate[i - lemmingIndex]].position.z - units[i].position.z) / shotSpeed;
				units[i].position.z += shotSpeed;
			
				if (dist2 > 0)
				{
					units[i].velocity.x = (units[gate[i - lemmingIndex]].position.x / units[gate[i - lemmingIndex]].position.z - units[i].position.x / units[i].position.z) * units[i].position.z;
					units[i].velocity.x /= dist2;
					units[i].velocity.y = (units[gate[i - lemmingIndex]].position.y / units[gate[i - lemmingIndex]].position.z - units[i].position.y / units[i].position.z) * units[i].position.z;
					units[i].velocity.y /= dist2;
					units[i].position.x += units[i].velocity.x;
					units[i].position.y += units[i].velocity.y;
				}
				else
				{
					units[i].position.x = units[gate[i - lemmingIndex]].position.x;
					units[i].position.y = units[gate[i - lemmingIndex]].position.y;
					units[i].position.z = units[gate[i - lemmingIndex]].position.z;
				}
			}
			
			if ((units[i].position.z >= 2000) || (units[i].position.z <= 100))
				units[i].active = false;
		}
	}
	
	
	private static final void updatePlayer2()
	{
		boolean f = updatePlayer();
		player.width = playerFrames[playerAnimations[player.animation].frames[player.frame]].width;
		player.height = playerFrames[playerAnimations[player.animation].frames[player.frame]].height;
		
		if (GameApp.debugOverlay && ((GameApp.keysHeld & 0x40000) != 0))
			ideas = !ideas;

 		switch(player.state)
		{
			case 0:
				applyInput();
				addAltitude(10);
	
				if (player.position.y < 0)
				{
					player.frame = 0;
					player.state = 1;
					player.animation = 1;
				}

				if ((GameApp.subState == 5) || (GameApp.subState == 2))
					break;
	 
				// Keep the current lock for a while, else look for a new one
				if (ATA != -1)
				{
					if (watch == 0)
					{
						ATA = -1;
					}
					else
						watch--;
				}
				else if ((ATA = findNearbyUnit()) != -1)
				{
					watch = 10;
				}
				
				break;
			
			case 1:
				applyInput();
				addAltitude(10);
				
				if (player.position.y >= 0)
				{
					player.transform = Input.defaultTransform;
					player.state = 0;
					player.animation = 0;
				}

				if ((GameApp.subState == 5) || (GameApp.subState == 2))
					break;

				if (ATA != -1)
				{
					if (watch == 0)
					{
						ATA = -1;
					}
					else
						watch--;
				}
				else if ((ATA = findNearbyUnit()) != -1)
				{
					watch = 10;
				}
				
				break;
		
			case 2:
				if (f)
				{
					player.state = player.frame = player.animation = 0;
				}
				break;
				
			case 3:

				if (f)
				{
					player.frame = player.state = player.animation = 0;
				}

				break;
			
			// Falling after a hit
			case 4:
				player.velocity.y += 100;
				player.position.y += player.velocity.y;
				updateCamera();
				
				if (player.position.y >= 0)
				{
					player.timer = 10;
					player.position.y = 0;
					player.state = 5;
					player.animation = 4;
				}
				
				break;
				
			case 5:
 				if (player.timer == 0)
				{
 					if (tickDelay())
					{
						GameApp.nextState = 14;
						units[100].hidden = false;
						timer2 = 64;
					}
					else
					{
						player.frame = 0;
						player.frameDelay = 0;
						player.state = 6;
						player.animation = 5;
						updateCountdownDisplay();
					}
				}
 				else
				{
					player.timer--;
				}
				
				break;
				
			case 6:
				if (f)
				{
 					player.timer = 10;
					player.state = 7;
					player.frame = 0;
					player.animation = 1;
				}
				
				break;
				
			case 7:
				// Blink while moving back to where the player was hit
				if (player.position.x == camera2.x)
				{
					player.timer = 10;
					player.state = 8;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.hidden = false;
					else
						player.hidden = true;
 						
					if (player.position.x < camera2.x)
						player.position.x += GameApp.sixthHeight * 100;
					
					if (player.position.x > camera2.x)
						player.position.x -= GameApp.sixthHeight * 100;
				}
				
				break;
				
			case 8:	
				if (player.timer == 0)
				{
 					knockedDown = false;
					player.timer = 35;
					player.state = 9;
 					units[101].hidden = false;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.hidden = false;
					else
						player.hidden = true;
					
					if (((GameApp.keysHeld & 0x2010) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
						player.position.x -= GameApp.sixthHeight * 100;
					
					if (((GameApp.keysHeld & 0x4040) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
						player.position.x += GameApp.sixthHeight * 100;

					fireBullet();
				}
				
				break;
				
			case 9:
				// Blinking with full control until the timer runs out
				applyInput();
				addAltitude(10);

				if (player.timer == 0)
				{
 					player.timer = 0;
					player.state = player.animation = 0;
					units[101].hidden = true;
				}
 				else
				{
					player.timer--;
					
					if (player.position.y < 0)
					{
						player.frame = 0;
						player.animation = 1;
					}
					
					if (player.position.y >= 0)
					{
						player.transform = Input.defaultTransform;
						player.animation = 0;
					}
					
					if ((player.timer % 2) == 0)
						player.hidden = false;
					else
						player.hidden = true;
				}
				
				break;
				
			case 10:
				// Climb to half the maximum height, then continue flying
				if (player.timer == 0)
				{
					player.animation = 1;
					if (player.position.y > (-(GameApp.twoThirdsHeight / 2) * 100))
						player.position.y -= GameApp.eighthHeight * 100;
 					else
					{
						player.state = player.animation = 1;
					}
				}
 				else
					player.timer--;
				
				if (((GameApp.keysHeld & 0x2010) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
					player.position.x -= GameApp.sixthHeight * 100;
				
				if (((GameApp.keysHeld & 0x4040) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
					player.position.x += GameApp.sixthHeight * 100;
					
				break;

			default:
				break;
		}
		
		// Collisions with units only while walking or flying
		if (((player.state == 0) || (player.state == 1)) && (GameApp.subState != 2))
		{
			switch (findTarget())
			{
				case 0:
					return;

				case 1:
					player.frame = 0;
					player.state = 4;
					player.animation = 4;
					player.stateTimer = 0;
					player.velocity.y = -800;
					knockedDown = true;
					camera2.x = player.position.x;
					camera2.y = player.position.y;
					return;

				case 2:
					player.frame = 0;
					player.position.y = 0;
					player.state = 2;
					player.animation = 2;
					player.stateTimer = 0;
					return;

				case 3:
					player.frame = 0;
					player.position.y = 0;
					player.state = 3;
					player.animation = 3;
					player.stateTimer = 0;
					break;

				default:
					break;
			}
		}
	}
	

	// Returns the index of a visible unit on screen inside the player's box, or -1
	private static final int findNearbyUnit()
	{
		int posX = GameApp.viewX + (player.position.x / player.position.z);
		int posY = GameApp.viewY + horizonY + ((player.position.y - (horizonY * 100)) / player.position.z);
		int left = posX - (player.width >> 1);
		int right = posX + (player.width >> 1);
		int top = posY - player.height;
		int bottom = posY;
		
		for (int i = 16; i <= 27; i++)
		{
			if (!units[i].active || units[i].hidden)
				continue;

			int x2 = GameApp.viewX + (units[i].position.x / units[i].position.z);
			int y2 = GameApp.viewY + horizonY + ((units[i].position.y - (horizonY * 100)) / units[i].position.z);
			
			int b = frames[units[i].spriteSet][animations2[units[i].animation].frames[units[i].frame]].imageIndex;

			if ((b >= 42) && (b <= 46))
				continue;

			if ((x2 <= left) || (x2 >= right) || (y2 <= top) || (y2 >= bottom))
				continue;
			
			return i;
		}
		
		return -1;
	}
	
	
	private static final void applyInput()
	{
		if (((GameApp.keysHeld & 0x2092) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
			 player.position.x -= GameApp.sixthHeight * 100;

		if (((GameApp.keysHeld & 0x4248) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
			player.position.x += GameApp.sixthHeight * 100;
			
		if (((GameApp.keysHeld & 0x100e) != 0) && (player.position.y > -(GameApp.twoThirdsHeight * 100)))
			player.position.y -= GameApp.eighthHeight * 100;
			
		if (((GameApp.keysHeld & 0x8380) != 0) && (player.position.y < 0))
			player.position.y += GameApp.eighthHeight * 100;
		
		if (GameApp.subState != 2)
			fireBullet();
	}


	private static final void fireBullet()
	{
		if ((GameApp.keysPressed & 0x10020) != 0)
			fireCooldown = 0;
						
		if (fireCooldown == 0)
			for (int i = panelUnitIndex; i <= curY2; i++)
				if (!units[i].active)
				{
					if (ATA != -1)
					{
						// Homing shot towards the locked unit
						units[i].spawn(0, 1, 3, player.position.x, player.position.y, 125, frames[1][animations2[3].frames[0]].width, frames[1][animations2[3].frames[0]].height, 0, 0, 1);
						gate[i - panelUnitIndex] = ATA;
						int steps;

						if ((steps = (units[ATA].position.z - units[i].position.z) / 190) != 0)
						{
							units[i].velocity.x = (units[ATA].position.x - units[i].position.x) / steps;
							units[i].velocity.y = (units[ATA].position.y - units[i].position.y) / steps;
						}
						
						units[i].frame = i % 3;
						ATA = -1;
						watch = 0;
						break;
					}

					units[i].spawn(0, 1, 3, player.position.x, player.position.y, 125, frames[1][animations2[3].frames[0]].width, frames[1][animations2[3].frames[0]].height, -1, 0, 1);
					units[i].frame = i % 3;
					digitCoord[i - panelUnitIndex] = scrollX * 500;
					digitY[i - panelUnitIndex] = player.position.y / player.position.z * units[i].position.z;
					break;
				}
		
		if (alternate)
		{
			fireCooldown++;
			fireCooldown %= 2;
			return;
		}

		fireCooldown = 1;
	}
	

	private static final void updateCamera()
	{
		// left
		if (((GameApp.keysHeld & 0x2010) != 0) && (camera2.x > -((GameApp.sixthHeight - 1) * 100)))
		{
			camera2.x -= GameApp.sixthHeight * 100;
			camera2.y = 0;
		}

		// right
		else if (((GameApp.keysHeld & 0x4040) != 0) && (camera2.x < ((GameApp.sixthHeight - 1) * 100)))
		{
			camera2.x += GameApp.sixthHeight * 100;
			camera2.y = 0;
		}

		// up
		else if (((GameApp.keysHeld & 0x1004) != 0) && (camera2.y > -((GameApp.eighthHeight + 3) * 100)))
		{
			camera2.y -= GameApp.eighthHeight * 100;
			camera2.x = player.position.x;
		}

		// down
		else if (((GameApp.keysHeld & 0x8100) != 0) && (camera2.y < 0)) {
			camera2.y += GameApp.eighthHeight * 100;
			camera2.x = player.position.x;
		}
	}
	
	
	public static final void drawLoading(int yy)
	{
		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		GameApp.graphics.setFont(GameApp.font);
		GameApp.drawText(0xFFFFFF, "\u8f7d\u5165\u4e2d\u2026\u2026", GameApp.centerX, GameApp.centerY - yy, 3);
	}


	// Draws the units sorted from far to near, scaled by distance
	public static final void drawSprites() {
		Actor tmpp = new Actor();
		Actor sorted[] = null;

		sorted = new Actor[curY2];

		for (int i = 0; i < curY2; i++) {
			sorted[i] = units[i];
		}

		for (int i = 0; i < (curY2 - 1); i++)
			for (int j = i + 1; j < curY2; j++) {
				if (sorted[i].position.z < sorted[j].position.z) {
					tmpp = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = tmpp;
				}
			}

		for (int i = 0; i < curY2; i++) {
			if (!sorted[i].active)
				continue;

			int x = GameApp.viewX + (sorted[i].position.x / sorted[i].position.z) - 32;
			int y = GameApp.viewY + horizonY + ((sorted[i].position.y - (horizonY * 100)) / sorted[i].position.z) - (GameApp.cellWidth - 2);
			int b = animations2[sorted[i].animation].frames[sorted[i].frame];
			scaleEffect = 0;

			if ((sorted[i].position.z >= 100) && (sorted[i].position.z <= 250))
				scaleEffect = 0;
			else if ((sorted[i].position.z > 250) && (sorted[i].position.z <= 450))
				scaleEffect = 1;

			else if (sorted[i].position.z > 450)
				scaleEffect = 2;

			if (images[frames[sorted[i].spriteSet][b].imageIndex][scaleEffect] == null)
				scaleEffect = 0;

			Input.drawImage
			(
				GameApp.graphics,
				images[frames[sorted[i].spriteSet][b].imageIndex][scaleEffect], 0, 0,
				images[frames[sorted[i].spriteSet][b].imageIndex][scaleEffect].getWidth(),
				images[frames[sorted[i].spriteSet][b].imageIndex][scaleEffect].getHeight(),
				sorted[i].transform, x, y - ((sorted[i].height * 50) / sorted[i].position.z) + GameApp.cellWidth, 3, true
			);
		}
	}
	
	
	public static final void render()
	{
		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		drawEffects();

		GameApp.graphics.setClip(0, GameApp.cellWidth, GameApp.screenWidth, GameApp.screenHeight - GameApp.cellWidth);
		drawNavigator();
		drawLeftProfile();
		drawRightProfile();

		if (level != 8)
		{
			drawLemmings();

			if (player.active)
				drawPlayer();
		}
		else
			drawSprites();

		drawUnits();
		
		if (
			!units[106].hidden &&
			units[106].active
		) fadeIn(5);

		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, GameApp.screenHeight - GameApp.bottomBarHeight, GameApp.screenWidth, GameApp.bottomBarHeight);
		GameApp.graphics.setColor(0xFFFFFF);

		// Confirmation box
		if (GameApp.paused && GameApp.showDebug)
		{
			int charWidth = GameApp.graphics.getFont().getHeight();
			int rectWidth = (GameApp.screenWidth == 128) ? ((GameApp.screenWidth * 85) / 100) : ((GameApp.screenWidth * 70) / 100);
			int left = charWidth * 4;
			int height = left + ((charWidth * 2) / 3);
			int top = GameApp.centerX - (rectWidth / 2);
			int bottom = GameApp.centerY - (height / 2);
			drawConfirm("\u786e\u5b9a\uff1f", top, bottom, rectWidth, height);
		}

		// Soft key labels
		if ((GameApp.subState != 1) && (GameApp.subState != 7) && (GameApp.subState != 8) && (GameApp.subState != 0) && (GameApp.subState != 14) && (GameApp.subState != 15) && (GameApp.subState != 16) && (!GameApp.showDebug))
		{
			if (GameApp.paused)
			{
				GameApp.graphics.drawString("\u8fd4\u56de", 2, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 20);
				GameApp.graphics.drawString("\u83dc\u5355", GameApp.screenWidth - 4, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 24);
			}
			else
				GameApp.graphics.drawString("\u6682\u505c", 2, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 20);

			return;
		}

		if ((GameApp.subState == 16) && !GameApp.midiSuspended)
			GameApp.graphics.drawString("\u8fd4\u56de", GameApp.screenWidth - 4, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 24);
	}
	
	
	public static final void drawEffects()
	{
		int j = 0;
		
		for (int i = 72; i <= 85; i++)
		{
			if (!units[i].active || units[i].hidden)
				continue;
			
			int l = animations2[units[i].animation].frames[units[i].frame];

			Input.drawImage
			(
				GameApp.graphics,
				images[frames[units[i].spriteSet][l].imageIndex][0],
				frames[units[i].spriteSet][l].srcX,
				frames[units[i].spriteSet][l].srcY, 
				frames[units[i].spriteSet][l].width, 
				frames[units[i].spriteSet][l].height, 
				units[i].transform, units[i].position.x, units[i].position.y, 20, false
			);
		}
	}


	// Draws multi-part units, each part at its animation offset
	public static final void drawUnits()
	{
		for (int i = 99; i <= 106; i++)
		{
			if (!units[i].active || units[i].hidden)
				continue;
				
			for (int j = 0; j < animations2[units[i].animation].frameCount; j++)
			{
				int l = animations2[units[i].animation].frames[j];
				int xxx = 0;
				int yyy = 0;
				
				if (i == 105)
					yyy = 25;

				if
				(
					(i == 100) &&
					((j == 2) || (j > 4))
				)
					xxx = 7;

				Input.drawImage
				(
					GameApp.graphics,
					images[frames[units[i].spriteSet][l].imageIndex][0],
					frames[units[i].spriteSet][animations2[units[i].animation].frames[j]].srcX,
					frames[units[i].spriteSet][animations2[units[i].animation].frames[j]].srcY, 
					frames[units[i].spriteSet][animations2[units[i].animation].frames[j]].width, 
					frames[units[i].spriteSet][animations2[units[i].animation].frames[j]].height, 
					units[i].transform, units[i].position.x + xxx + ((animations2[units[i].animation].offsetX[j] * 105) / 100), units[i].position.y + yyy + animations2[units[i].animation].offsetY[j], 20, false
				);
			}
		}
	}
}
