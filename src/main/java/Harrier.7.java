import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp
{
	public static boolean knockedDown;
	public static int fireCooldown;
	public static int ATA;
	public static int watch;

	// Returns the kind of the first unit that overlaps the area around the player, or 0.
	private static final int findTarget()
	{
		int pX = player.frame.x - (((player.width * 100) / 2) >> 1);
		pX -= 200;
		int pX2 = player.frame.x + (((player.width * 100) / 2) >> 1);
		pX2 += 200;
		int pY = player.frame.y - (player.height * 100) / 2;
		pY -= (((player.height * 100) / 2) >> 1) + 200;
		int tY2 = player.frame.y - (player.height * 100) / 2;
		tY2 += (((player.height * 100) / 2) >> 1) + 200;
		int tZ1 = player.frame.z - 40;
		int tZ2 = player.frame.z + 40;
		
		for (int i = 1; i < 55; i++)
		{
			if ((!units[i].inUse) || (units[i].frame.z > 300) || (units[i].detached) ||
			(units[i].frame.x + (((units[i].width * 100) / 2) >> 1) <= pX) ||
			(units[i].frame.x - (((units[i].width * 100) / 2) >> 1) >= pX2) ||
			(units[i].frame.y <= pY) ||
			(units[i].frame.y - (units[i].height * 100) >= tY2) ||
			(units[i].frame.z + 40 <= tZ1) ||
			(units[i].frame.z - 40 >= tZ2))
				continue;
				
			return (units[i].kind);
		}
		
		return 0;
	}

	
	private static final boolean checkHit(Actor actor)
	{
		int left = actor.frame.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.frame.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.frame.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.frame.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.frame.z - 50;
		int z2 = actor.frame.z + 50;
		
		for (int i = firstUnit; i < lastAlly; i++)
		{
			if (	(!units[i].inUse) ||
					(actor.detached) ||
					(units[i].frame.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].frame.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].frame.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].frame.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].frame.z + 50 <= z1) ||
					(units[i].frame.z - 50 >= z2)
			) continue;

			// In mode 1 the shot is deflected instead of destroying the actor
			if (actor.mode == 1)
			{
				units[i].detached = true;
				return false;
			}
			
			units[i].inUse = false;
			return true;
		}
		
		return false;
	}
	
	
	private static final boolean checkHitCounted(Actor actor)
	{		
		int left = actor.frame.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.frame.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.frame.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.frame.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.frame.z - 50;
		int z2 = actor.frame.z + 50;
		
		for (int i = firstUnit; i < lastAlly; i++)
		{
			if (	(!units[i].inUse) ||
					(actor.detached) ||
					(units[i].frame.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].frame.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].frame.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].frame.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].frame.z + 50 <= z1) ||
					(units[i].frame.z - 50 >= z2)
			) continue;

			// Each deflected shot uses up a charge; mode 1 ends when one is left
			if (actor.mode == 1)
			{
				if (actor.hits != 0)
				{
					actor.hits--;
					
					if (actor.hits == 1)
						actor.mode = 0;
				}
				
				units[i].detached = true;
				return false;
			}
			
			units[i].inUse = false;
			return true;
		}
		
		return false;
	}
	
	
	// Moves the player's shots; shots with a target in hitFlags home in on it
	private static final void updateUnits()
	{
		for (int i = firstAlly; i <= lastAlly; i++)
		{
			if (!units[i].inUse)
				continue;
				
			if (units[i].kind == -1)
			{
				digitOffsets[i - firstAlly] += (kills * 4);
			
				if (units[i].detached)
					units[i].frame.z -= (maxSlots / 4);
				else
					units[i].frame.z += maxSlots;
					
				units[i].frame.x += digitOffsets[i - firstAlly];
				units[i].frame.y += digitValues[i - firstAlly];
				
				if ((units[i].frame.z >= 2000) || (units[i].frame.z <= 100))
					units[i].inUse = false;
					
				continue;
			}
			
			// The target is gone, so this shot stops homing
			if (units[hitFlags[i - firstAlly]].detached)
			{
				units[i].kind = -1;
				return;
			}
			
			if (units[i].detached)
				units[i].frame.z -= (maxSlots / 4);
			else
			{
				int dist2 = (units[hitFlags[i - firstAlly]].frame.z - units[i].frame.z) / maxSlots;
				units[i].frame.z += maxSlots;
			
				if (dist2 > 0)
				{
					units[i].velocity.x = (units[hitFlags[i - firstAlly]].frame.x / units[hitFlags[i - firstAlly]].frame.z - units[i].frame.x / units[i].frame.z) * units[i].frame.z;
					units[i].velocity.x /= dist2;
					units[i].velocity.y = (units[hitFlags[i - firstAlly]].frame.y / units[hitFlags[i - firstAlly]].frame.z - units[i].frame.y / units[i].frame.z) * units[i].frame.z;
					units[i].velocity.y /= dist2;
					units[i].frame.x += units[i].velocity.x;
					units[i].frame.y += units[i].velocity.y;
				}
				else
				{
					units[i].frame.x = units[hitFlags[i - firstAlly]].frame.x;
					units[i].frame.y = units[hitFlags[i - firstAlly]].frame.y;
					units[i].frame.z = units[hitFlags[i - firstAlly]].frame.z;
				}
			}
			
			if ((units[i].frame.z >= 2000) || (units[i].frame.z <= 100))
				units[i].inUse = false;
		}
	}
	
	
	private static final void finishUpdate()
	{
		boolean f = updatePlayer();
		player.width = frames[animations[player.animation].frames[player.animFrame]].width;
		player.height = frames[animations[player.animation].frames[player.animFrame]].height;
		
		if (GameApp.debugOverlay && ((GameApp.keysHeld & 0x40000) != 0))
			debugMode = !debugMode;

 		switch(player.step)
		{
			case 0:
				applyInput();
				addScore(10);
	
				if (player.frame.y < 0)
				{
					player.animFrame = 0;
					player.step = 1;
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
				addScore(10);
				
				if (player.frame.y >= 0)
				{
					player.transform = Input.TRANS_NONE;
					player.step = 0;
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
					player.step = player.animFrame = player.animation = 0;
				}
				break;
				
			case 3:

				if (f)
				{
					player.animFrame = player.step = player.animation = 0;
				}

				break;
			
			// Falling after a hit
			case 4:
				player.velocity.y += 100;
				player.frame.y += player.velocity.y;
				updateCamera();
				
				if (player.frame.y >= 0)
				{
					player.timer = 10;
					player.frame.y = 0;
					player.step = 5;
					player.animation = 4;
				}
				
				break;
				
			case 5:
 				if (player.timer == 0)
				{
 					if (tickDelay())
					{
						GameApp.resumeSub = 14;
						units[100].detached = false;
						timer = 64;
					}
					else
					{
						player.animFrame = 0;
						player.frameTime = 0;
						player.step = 6;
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
					player.step = 7;
					player.animFrame = 0;
					player.animation = 1;
				}
				
				break;
				
			case 7:
				// Blink while moving back to where the player was hit
				if (player.frame.x == camera2.x)
				{
					player.timer = 10;
					player.step = 8;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
 						
					if (player.frame.x < camera2.x)
						player.frame.x += GameApp.sixthHeight * 100;
					
					if (player.frame.x > camera2.x)
						player.frame.x -= GameApp.sixthHeight * 100;
				}
				
				break;
				
			case 8:	
				if (player.timer == 0)
				{
 					knockedDown = false;
					player.timer = 35;
					player.step = 9;
 					units[101].detached = false;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
					
					if (((GameApp.keysHeld & 0x2010) != 0) && (player.frame.x > -(GameApp.halfAreaHeight * 100)))
						player.frame.x -= GameApp.sixthHeight * 100;
					
					if (((GameApp.keysHeld & 0x4040) != 0) && (player.frame.x < (GameApp.halfAreaHeight * 100)))
						player.frame.x += GameApp.sixthHeight * 100;

					fireBullet();
				}
				
				break;
				
			case 9:
				// Blinking with full control until the timer runs out
				applyInput();
				addScore(10);

				if (player.timer == 0)
				{
 					player.timer = 0;
					player.step = player.animation = 0;
					units[101].detached = true;
				}
 				else
				{
					player.timer--;
					
					if (player.frame.y < 0)
					{
						player.animFrame = 0;
						player.animation = 1;
					}
					
					if (player.frame.y >= 0)
					{
						player.transform = Input.TRANS_NONE;
						player.animation = 0;
					}
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
				}
				
				break;
				
			case 10:
				// Climb to half the maximum height, then continue flying
				if (player.timer == 0)
				{
					player.animation = 1;
					if (player.frame.y > (-(GameApp.twoThirdsHeight / 2) * 100))
						player.frame.y -= GameApp.eighthHeight * 100;
 					else
					{
						player.step = player.animation = 1;
					}
				}
 				else
					player.timer--;
				
				if (((GameApp.keysHeld & 0x2010) != 0) && (player.frame.x > -(GameApp.halfAreaHeight * 100)))
					player.frame.x -= GameApp.sixthHeight * 100;
				
				if (((GameApp.keysHeld & 0x4040) != 0) && (player.frame.x < (GameApp.halfAreaHeight * 100)))
					player.frame.x += GameApp.sixthHeight * 100;
					
				break;

			default:
				break;
		}
		
		// Collisions with units only while walking or flying
		if (((player.step == 0) || (player.step == 1)) && (GameApp.subState != 2))
		{
			switch (findTarget())
			{
				case 0:
					return;

				case 1:
					player.animFrame = 0;
					player.step = 4;
					player.animation = 4;
					player.loops = 0;
					player.velocity.y = -800;
					knockedDown = true;
					camera2.x = player.frame.x;
					camera2.y = player.frame.y;
					return;

				case 2:
					player.animFrame = 0;
					player.frame.y = 0;
					player.step = 2;
					player.animation = 2;
					player.loops = 0;
					return;

				case 3:
					player.animFrame = 0;
					player.frame.y = 0;
					player.step = 3;
					player.animation = 3;
					player.loops = 0;
					break;

				default:
					break;
			}
		}
	}
	

	// Returns the index of a visible unit on screen inside the player's box, or -1
	private static final int findNearbyUnit()
	{
		int posX = GameApp.areaTop + (player.frame.x / player.frame.z);
		int posY = GameApp.viewOriginY + baseOffsetY + ((player.frame.y - (baseOffsetY * 100)) / player.frame.z);
		int left = posX - (player.width >> 1);
		int right = posX + (player.width >> 1);
		int top = posY - player.height;
		int bottom = posY;
		
		for (int i = 16; i <= 27; i++)
		{
			if (!units[i].inUse || units[i].detached)
				continue;

			int x2 = GameApp.areaTop + (units[i].frame.x / units[i].frame.z);
			int y2 = GameApp.viewOriginY + baseOffsetY + ((units[i].frame.y - (baseOffsetY * 100)) / units[i].frame.z);
			
			int b = spriteSets[units[i].spriteSet][animations2[units[i].animation].frames[units[i].animFrame]].imageIndex;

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
		if (((GameApp.keysHeld & 0x2092) != 0) && (player.frame.x > -(GameApp.halfAreaHeight * 100)))
			 player.frame.x -= GameApp.sixthHeight * 100;

		if (((GameApp.keysHeld & 0x4248) != 0) && (player.frame.x < (GameApp.halfAreaHeight * 100)))
			player.frame.x += GameApp.sixthHeight * 100;
			
		if (((GameApp.keysHeld & 0x100e) != 0) && (player.frame.y > -(GameApp.twoThirdsHeight * 100)))
			player.frame.y -= GameApp.eighthHeight * 100;
			
		if (((GameApp.keysHeld & 0x8380) != 0) && (player.frame.y < 0))
			player.frame.y += GameApp.eighthHeight * 100;
		
		if (GameApp.subState != 2)
			fireBullet();
	}


	private static final void fireBullet()
	{
		if ((GameApp.keysPressed & 0x10020) != 0)
			fireCooldown = 0;
						
		if (fireCooldown == 0)
			for (int i = firstUnit; i <= lastAlly; i++)
				if (!units[i].inUse)
				{
					if (ATA != -1)
					{
						// Homing shot towards the locked unit
						units[i].init(0, 1, 3, player.frame.x, player.frame.y, 125, spriteSets[1][animations2[3].frames[0]].width, spriteSets[1][animations2[3].frames[0]].height, 0, 0, 1);
						hitFlags[i - firstUnit] = ATA;
						int steps;

						if ((steps = (units[ATA].frame.z - units[i].frame.z) / 190) != 0)
						{
							units[i].velocity.x = (units[ATA].frame.x - units[i].frame.x) / steps;
							units[i].velocity.y = (units[ATA].frame.y - units[i].frame.y) / steps;
						}
						
						units[i].animFrame = i % 3;
						ATA = -1;
						watch = 0;
						break;
					}

					units[i].init(0, 1, 3, player.frame.x, player.frame.y, 125, spriteSets[1][animations2[3].frames[0]].width, spriteSets[1][animations2[3].frames[0]].height, -1, 0, 1);
					units[i].animFrame = i % 3;
					digitOffsets[i - firstUnit] = kills * 500;
					digitValues[i - firstUnit] = player.frame.y / player.frame.z * units[i].frame.z;
					break;
				}
		
		if (vibrationOn)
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
			camera2.x = player.frame.x;
		}

		// down
		else if (((GameApp.keysHeld & 0x8100) != 0) && (camera2.y < 0)) {
			camera2.y += GameApp.eighthHeight * 100;
			camera2.x = player.frame.x;
		}
	}
	
	
	public static final void drawLoading(int yy)
	{
		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		GameApp.graphics.setFont(GameApp.font);
		GameApp.drawOutlined(0xFFFFFF, "\u8f7d\u5165\u4e2d\u2026\u2026", GameApp.centerX, GameApp.centerY - yy, 3);
	}


	// Draws the units sorted from far to near, scaled by distance
	public static final void drawSprites() {
		Actor tmpp = new Actor();
		Actor sorted[] = null;

		sorted = new Actor[lastAlly];

		for (int i = 0; i < lastAlly; i++) {
			sorted[i] = units[i];
		}

		for (int i = 0; i < (lastAlly - 1); i++)
			for (int j = i + 1; j < lastAlly; j++) {
				if (sorted[i].frame.z < sorted[j].frame.z) {
					tmpp = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = tmpp;
				}
			}

		for (int i = 0; i < lastAlly; i++) {
			if (!sorted[i].inUse)
				continue;

			int x = GameApp.areaTop + (sorted[i].frame.x / sorted[i].frame.z) - 32;
			int y = GameApp.viewOriginY + baseOffsetY + ((sorted[i].frame.y - (baseOffsetY * 100)) / sorted[i].frame.z) - (GameApp.cellWidth - 2);
			int b = animations2[sorted[i].animation].frames[sorted[i].animFrame];
			alertTimer = 0;

			if ((sorted[i].frame.z >= 100) && (sorted[i].frame.z <= 250))
				alertTimer = 0;
			else if ((sorted[i].frame.z > 250) && (sorted[i].frame.z <= 450))
				alertTimer = 1;

			else if (sorted[i].frame.z > 450)
				alertTimer = 2;

			if (frameImages[spriteSets[sorted[i].spriteSet][b].imageIndex][alertTimer] == null)
				alertTimer = 0;

			Input.drawRegion
			(
				GameApp.graphics,
				frameImages[spriteSets[sorted[i].spriteSet][b].imageIndex][alertTimer], 0, 0,
				frameImages[spriteSets[sorted[i].spriteSet][b].imageIndex][alertTimer].getWidth(),
				frameImages[spriteSets[sorted[i].spriteSet][b].imageIndex][alertTimer].getHeight(),
				sorted[i].transform, x, y - ((sorted[i].height * 50) / sorted[i].frame.z) + GameApp.cellWidth, 3, true
			);
		}
	}
	
	
	public static final void renderGame()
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

			if (player.inUse)
				drawPlayer();
		}
		else
			drawSprites();

		drawUnits();
		
		if (
			!units[106].detached &&
			units[106].inUse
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
			if (!units[i].inUse || units[i].detached)
				continue;
			
			int l = animations2[units[i].animation].frames[units[i].animFrame];

			Input.drawRegion
			(
				GameApp.graphics,
				frameImages[spriteSets[units[i].spriteSet][l].imageIndex][0],
				spriteSets[units[i].spriteSet][l].srcX,
				spriteSets[units[i].spriteSet][l].srcY, 
				spriteSets[units[i].spriteSet][l].width, 
				spriteSets[units[i].spriteSet][l].height, 
				units[i].transform, units[i].frame.x, units[i].frame.y, 20, false
			);
		}
	}


	// Draws multi-part units, each part at its animation offset
	public static final void drawUnits()
	{
		for (int i = 99; i <= 106; i++)
		{
			if (!units[i].inUse || units[i].detached)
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

				Input.drawRegion
				(
					GameApp.graphics,
					frameImages[spriteSets[units[i].spriteSet][l].imageIndex][0],
					spriteSets[units[i].spriteSet][animations2[units[i].animation].frames[j]].srcX,
					spriteSets[units[i].spriteSet][animations2[units[i].animation].frames[j]].srcY, 
					spriteSets[units[i].spriteSet][animations2[units[i].animation].frames[j]].width, 
					spriteSets[units[i].spriteSet][animations2[units[i].animation].frames[j]].height, 
					units[i].transform, units[i].frame.x + xxx + ((animations2[units[i].animation].width[j] * 105) / 100), units[i].frame.y + yyy + animations2[units[i].animation].height[j], 20, false
				);
			}
		}
	}
}
