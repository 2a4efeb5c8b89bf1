import javax.microedition.lcdui.Image;

final public class Harrier extends GameApp
{
	//Actors

	//Images

	//indexes

	//Flags

	//cameras

	//Others


    public static final void drawLeftProfile()
    {
        int _h,_v,i;
        int tox1,tox2,toy1,toy2;
        int divideX[]=new int[nearLayerCount];
        int divideY[]=new int[nearLayerCount];
        int mark;

        for(i=0;i<nearLayerCount;i++)
        {
            mark=backLayers[i].z+parallaxOffset;
            if(mark<100)
                mark=100;
            _h=backLayers[i].x/backLayers[i].z;
            _v=baseOffsetY+(backLayers[i].y-100*baseOffsetY)/mark;
            divideX[i]=GameApp.areaTop+_h;
            divideY[i]=GameApp.viewOriginY+_v;
        }

        i=2;
        int band=0;
        while(i<nearLayerCount)
        {
            if(band%2==0)
            {
                graphics.setColor(colorTable[0][0],colorTable[0][1],colorTable[0][2]);
            }
            else
            {
                graphics.setColor(colorTable[1][0],colorTable[1][1],colorTable[1][2]);
            }
            graphics.fillRect(0,divideY[i]+cellWidth-2,screenWidth,-(divideY[i] - divideY[i-2]));
            i+=2;
            band++;
        }

        graphics.setColor(colorTable[2][0],colorTable[2][1],colorTable[2][2]);
        for(i=0;i<farLayerCount;i++)
        {
            _h=(effects[i].x+bgOffsetY)/effects[i].z;
            _v=baseOffsetY+(effects[i].y-100*baseOffsetY)/effects[i].z;
            divideX[i]=GameApp.areaTop+_h;
            divideY[i]=GameApp.viewOriginY+_v;
        }

        i=1;
        while(i<farLayerCount)
        {

            int c=i-1;
            int x1=divideX[i]-32;
            int y1=divideY[i]+cellWidth-(cellWidth-2);
            int x2=divideX[c];
            int y2=divideY[c]+cellWidth;
            tox1=x1;
            toy1=y1;
            tox2=x2;
            toy2=y2;

            // clip both ends to the bottom of the screen
            if(y1>screenHeight)
            {
                toy1=screenHeight;
                tox1=interpolate(screenHeight, x1, x2, y1, y2);
            }
            if(y2>screenHeight)
            {
                toy2=screenHeight;
                tox2=interpolate(screenHeight, x1, x2, y1, y2);
            }

            graphics.drawLine(tox1,toy1,tox2,toy2);
            i+=2;
        }

    }

    static final int interpolate(int x,int x1,int x2,int y1,int y2)
	{
        if(y2==y1||x2==x1){if(x2==x1)return x1;return y1;}
        return (x-y1)*(x2-x1)/(y2-y1)+x1;
	}

    public static final void drawRightProfile()
    {
        int _h,_v,i;
        int tox1,tox2,toy1,toy2;
        int divideX[]=new int[nearLayerCount];
        int divideY[]=new int[nearLayerCount];
        int mark;

        if(bonus!=0)
        {
            for(i=0;i<nearLayerCount;i++)
            {
                mark=backLayers[i].z + parallaxOffset;
                if(mark<100) mark=100;
                _h=backLayers[i].x/backLayersLow[i].z;
                _v=rightOffsetY+(backLayersLow[i].y-100*rightOffsetY)/mark;
                divideX[i]=GameApp.areaTop+_h;
                divideY[i]=GameApp.viewOriginY+_v;
            }

            i=2;
            int band=0;
            while(i<nearLayerCount-2)
            {
                int c=i+2;
                if(band%2==0)
                {
                    graphics.setColor(colorTable[0][0],colorTable[0][1],colorTable[0][2]);
                }
                else
                {
                    graphics.setColor(colorTable[1][0],colorTable[1][1],colorTable[1][2]);
                }
                graphics.fillRect(0,cellWidth+divideY[i],screenWidth,-(divideY[i] - divideY[c]));
                i+=2;
                band++;
            }

            graphics.setColor(colorTable[2][0],colorTable[2][1],colorTable[2][2]);
            for(i=0;i<farLayerCount;i++)
            {
                _h=(bridgePointsShifted[i].x + bgOffsetY)/bridgePointsShifted[i].z;
                _v=rightOffsetY+(bridgePointsShifted[i].y-100*rightOffsetY)/bridgePointsShifted[i].z;
                divideX[i]=GameApp.areaTop+_h;
                divideY[i]=GameApp.viewOriginY+_v;
            }

            i=1;
            while(i<farLayerCount)
            {
                int c=i-1;
                int x1=divideX[i]-32;
                int y1=divideY[i]+cellWidth-(cellWidth-2);
                int x2=divideX[c];
                int y2=divideY[c]+cellWidth;
                tox1=x1;
                toy1=y1;
                tox2=x2;
                toy2=y2;
                // clip both ends to the top of the screen
                if(y1<0)
                {
                    tox1=interpolate(0,x1,x2, y1, y2);
                    toy1=0;
                }
                if(y2<0)
                {
                    tox2=interpolate(0,x1,x2, y1, y2);
                    toy2=0;
                }
                graphics.drawLine(tox1,toy1,tox2,toy2);
                i+=2;
            }
        }
    }

    public static final void drawNavigator()
    {
	    int i,e,ix;
	    int tox1,toy1;
        int hSpace=GameApp.scrollOffset/5;
        int hSpace2=bgOffsetX%hSpace;
        int vSpace=GameApp.viewOriginY+baseOffsetY+(camera.y-100*baseOffsetY)/camera.z;

		graphics.setColor(counts[510],counts[509],counts[508]);
        graphics.fillRect(0,0,screenWidth,GameApp.viewOriginY+baseOffsetY+cellWidth);

		for(i=0;i<128;i++)
		{
			graphics.setColor(counts[i*4+2],counts[i*4+1],counts[i*4]);
            graphics.fillRect(0,GameApp.viewOriginY+baseOffsetY-i*2+cellWidth,screenWidth,2);
        }

        e=(GameApp.scrollOffset-bgOffsetX-1)/hSpace;
        tox1=hSpace2-24;
        toy1=vSpace+2;
        if(images2[e]!=null)graphics.drawImage(images2[e],tox1,toy1,33);
        if((ix=e-1)<0)
        {
            ix=4;
        }
        if(images2[e]!=null)graphics.drawImage(images2[ix],tox1-hSpace,toy1,33);
        ix=(e+1)%5;
        if(images2[e]!=null)graphics.drawImage(images2[ix],tox1+hSpace,toy1,33);

    }

    public static final void drawLemmings()
    {
        int _h,_v,i;
        int ix;
        int mark;
        try
        {
            new Actor();
            Actor ordered[]=new Actor[lastAlly];
            for(i=0;i<lastAlly;i++)
                ordered[i]=units[i];
            sortByDepth(ordered,lastAlly);
            for(i=0;i<lastAlly;i++)
            {
                if(ordered[i].inUse)
                {
                    _h=GameApp.areaTop+ordered[i].frame.x/(ordered[i].frame.z+selectedMode);
                    _v=GameApp.viewOriginY+baseOffsetY+(ordered[i].frame.y-100*baseOffsetY)/(ordered[i].frame.z);
                    int h=32;
                    int v=(cellWidth-2);
                    _h-=h;
                    _v-=v;
                    if(ordered[i].shadowType==1)    // draw shadow
                    {
                        int m=GameApp.viewOriginY+baseOffsetY+(-100*baseOffsetY)/(ordered[i].frame.z);
                        mark=animations2[10].frames[0];
                        alertTimer=0;
                        if(ordered[i].frame.z>=100 && ordered[i].frame.z<=250)
                        {
                            alertTimer=0;
                        }
                        else if(ordered[i].frame.z>250 && ordered[i].frame.z<=450)
                        {
                            alertTimer=1;
                        }
                        else if(ordered[i].frame.z>450)
                        {
                            alertTimer=2;
                        }
                        if(frameImages[spriteSets[1][mark].imageIndex][alertTimer]==null)
                        {
                            alertTimer=0;
                        }
                        Input.drawRegion(graphics,frameImages[spriteSets[1][mark].imageIndex][alertTimer],0,0,frameImages[spriteSets[1][mark].imageIndex][alertTimer].getWidth(),frameImages[spriteSets[1][mark].imageIndex][alertTimer].getHeight(),Input.TRANS_NONE,_h,m+cellWidth,3,true);
                    }

                    // draw actor
                    mark=animations2[ordered[i].animation].frames[ordered[i].animFrame];
                    ix =spriteSets[ordered[i].spriteSet][mark].imageIndex;
                    alertTimer=0;
                    if(ordered[i].frame.z>=100 && ordered[i].frame.z<=250)
                    {
                        alertTimer=0;
                    }
                    else if(ordered[i].frame.z>250 && ordered[i].frame.z<=450)
                    {
                        alertTimer=1;
                    }
                    else if(ordered[i].frame.z>450)
                    {
                        alertTimer=2;
                    }
                    if(frameImages[spriteSets[ordered[i].spriteSet][mark].imageIndex][alertTimer]==null)
                    {
                        alertTimer=0;
                    }

                    if(ordered[i].rotation!=0) // rotated sprite
                    {
                        if(ordered[i].rotation==0x400||ordered[i].rotation==0xc00)
                        {
                            Input.drawRegion(graphics,menuImages[6+alertTimer],0,0,menuImages[6+alertTimer].getWidth(),menuImages[6+alertTimer].getHeight(),ordered[i].transform,_h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,true);
                        }
                        else if(ordered[i].rotation==0x600 || ordered[i].rotation==0xe00)
                        {
                            Input.drawRegion(graphics,menuImages[3+alertTimer],0,0,menuImages[3+alertTimer].getWidth(),menuImages[3+alertTimer].getHeight(),ordered[i].transform,_h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,true);
                        }
                        else
                        {
                            Input.drawRegion(graphics,menuImages[alertTimer],0,0,menuImages[alertTimer].getWidth(),menuImages[alertTimer].getHeight(),ordered[i].transform,_h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,true);
                        }
                    }
                    else if((subState>=4&&subState!=14&&subState!=5) || (ix!=37 && ix!=38 && ix!=41 && ix!=42 && ix!=43 && ix!=44))
                    {
                        if((ordered[i].transform==Input.TRANS_MIRROR) && (level==6))
                        {
                            Input.drawRegion(graphics,alertTimer==1?frameImages[65][1]:frameImages[65][2],0,0,spriteSets[ordered[i].spriteSet][mark].width*(4-alertTimer)/3,
                                    spriteSets[ordered[i].spriteSet][mark].height*(4-alertTimer)/3,Input.TRANS_NONE,
                                    _h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,false);
                        }
                        else
                        {
                            Input.drawRegion(graphics,frameImages[spriteSets[ordered[i].spriteSet][mark].imageIndex][alertTimer],0,0,frameImages[spriteSets[ordered[i].spriteSet][mark].imageIndex][alertTimer].getWidth(),frameImages[spriteSets[ordered[i].spriteSet][mark].imageIndex][alertTimer].getHeight(),ordered[i].transform,
                                    _h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,true);
                        }
                    }
                    else
                    {
                        Input.drawRegion(graphics,frameImages[spriteSets[ordered[i].spriteSet][mark].imageIndex][alertTimer],spriteSets[ordered[i].spriteSet][animations2[ordered[i].animation].frames[ordered[i].animFrame]].srcX*(4-alertTimer)/3,
                                spriteSets[ordered[i].spriteSet][animations2[ordered[i].animation].frames[ordered[i].animFrame]].srcY*(4-alertTimer)/3,
                                spriteSets[ordered[i].spriteSet][animations2[ordered[i].animation].frames[ordered[i].animFrame]].width*(4-alertTimer)/3,
                                spriteSets[ordered[i].spriteSet][animations2[ordered[i].animation].frames[ordered[i].animFrame]].height*(4-alertTimer)/3,ordered[i].transform,
                                _h,_v-ordered[i].height*50/ordered[i].frame.z+cellWidth,3,false);
                    }
                }
            }
        }
        catch(Exception e){}
	}

    /**
     * Fills steps with Shell sort gaps 1, 5, 19, 41, 109, ... and returns the index of the largest gap to start with.*/
     private static int fillSteps(int steps[],int length)
     {
         int p1=1;
         int p2=1;
         int p3=1;
         int s=-1;

         do
         {
           if (++s % 2==1)         { steps[s] =  8*p3 - 6*p2 + 1;  }
           else                    { steps[s] =  9*p3 - 9*p1 + 1;  p2 *= 2;  p1 *= 2; }
           p3 *= 2;
         }
         while (3*steps[s] < length);
         return (s>0)?--s:0;
     }

     // Shell sort by descending depth, so far actors are drawn first
     private static void sortByDepth(Actor ordered[],int length)
     {
        int steps[]=new int[40];
        int s=fillSteps(steps,length);
        int i,j,low;
        Actor press;
        while(s>=0)
        {
            low=steps[s--];
            for(i=low;i<length;i++)
            {
                press=ordered[i];
                j=i-low;
                while(j>=0 && (ordered[j].frame.z<press.frame.z))
                {
                    ordered[j+low]=ordered[j];
                    j-=low;
                }
                ordered[j+low]=press;
            }
        }
     }

    public static final void drawPlayer()
	{
        //player
        int _h,_v,ix,mark;
        _h=GameApp.areaTop+player.frame.x/(player.frame.z);
        _v=GameApp.viewOriginY+baseOffsetY+(player.frame.y-100*baseOffsetY)/(player.frame.z);
        ix=32;
        int op=(cellWidth-2);
        _h-=ix;
        _v-=op;

        mark=animations2[10].frames[0]; //shadow
        Input.drawRegion(graphics,frameImages[spriteSets[1][mark].imageIndex][0],0,0,frameImages[spriteSets[1][mark].imageIndex][0].getWidth(),frameImages[spriteSets[1][mark].imageIndex][0].getHeight(),Input.TRANS_NONE,_h,GameApp.viewOriginY+10,33,true);

        if(!player.detached)
        {
            ix=(player.transform==Input.TRANS_MIRROR)?1:0;
            if(player.transform==Input.TRANS_MIRROR)player.transform=Input.TRANS_NONE;
            Input.drawRegion(graphics,frameImages[player.spriteSet][ix],frames[animations[player.animation].frames[player.animFrame]].srcX,
                    frames[animations[player.animation].frames[player.animFrame]].srcY,frames[animations[player.animation].frames[player.animFrame]].width,
                    frames[animations[player.animation].frames[player.animFrame]].height,player.transform,
                    _h,_v+cellWidth,33,false);
        }
	}

	protected static final void fadeIn(int step)
	{
		if(!midiSuspended)
		{
			if((pauseTimer+=step)>256)
			{
				pauseTimer=256;
			}
			if(gameState==56)
			{
				pauseTimer=256;
			}
		}
		int margin=screenWidth/6;
		drawProgressBar(graphics,margin,centerY,screenWidth-margin*2,screenHeight/16,pauseTimer,256,0xFFFFFF,0x008080);
	}

	public static final boolean advanceAnimation(Actor actor)
	{
		int nextFrame;
		if(!actor.animDone)
		{
			actor.frameTime++;
			nextFrame=animations2[actor.animation].nextFrame(actor.animFrame,actor.frameTime,actor.loops);
			if(nextFrame!=actor.animFrame && nextFrame==0)
			{
				actor.animFrame=nextFrame;
				actor.frameTime=0;
				actor.loops++;
			}
			else if(nextFrame!=actor.animFrame && nextFrame!=-1)
			{
				actor.animFrame=nextFrame;
				actor.frameTime=0;
			}
			if(nextFrame==-1)
			{
				actor.frameTime=0;
				actor.animDone=true;
				return true;
			}
		}
		return false;
	}

    public static final boolean updatePlayer()   // player update
	{
		int _h,_v;
        _h=player.frame.x/(player.frame.z);
        _v=GameApp.viewOriginY+baseOffsetY+(player.frame.y-100*baseOffsetY)/(player.frame.z);
        byte splitPixels[][]={{3,2,1,0,1,2,3},{2,1,0,0,0,1,2},{1,0,0,0,0,0,1}};
		int nextFrame;
        if(player.animation==1)     // frame picked from screen position
        {
            int h=(_h+halfAreaHeight)/(halfAreaHeight/3);
            int v=_v/(twoThirdsHeight/2);
            if(h<0){h=0;}else if(h>6){h=6;}
            if(v<0){v=0;}else if(v>2){v=2;}

            player.animFrame=(splitPixels[v][h]);
            if((splitPixels[v][h]!=0) && (h>=4))
            {
                player.transform=Input.TRANS_MIRROR;
            }
            else
            {
                player.transform=Input.TRANS_NONE;
            }
        }
        else
        {
			player.transform=Input.TRANS_NONE;
            player.frameTime++;
            nextFrame=animations[player.animation].nextFrame(player.animFrame,player.frameTime,player.loops);
            if(nextFrame!=player.animFrame && nextFrame==0)
            {
                player.animFrame=nextFrame;
                player.frameTime=0;
                player.loops++;
            }
            else if(nextFrame!=player.animFrame && nextFrame!=-1)
            {
                player.animFrame=nextFrame;
                player.frameTime=0;
            }
            if(nextFrame==-1)
            {
                player.frameTime=0;
                player.animDone=true;
                return true;
            }
		}
		return false;
	}

	public final void keyDown(int number)
	{
		lastKey=number;
		if(number>=48 && number<=57)
		{
			keyBits|=1<<(number-48);
			keyBitsNext|=1<<(number-48);
		}
		else if (number == softKeyLeft)
		{
			keyBits|=0x20000000;
			keyBitsNext|=0x20000000;
		}
		else if(number==-1 || number==1)
		{
			keyBits|=0x1000;
			keyBitsNext|=0x1000;
		}
		else if(number==-3 || number==3)
		{
			keyBits|=0x2000;
			keyBitsNext|=0x2000;
		}
		else if(number==-4 || number==4)
		{
			keyBits|=0x4000;
			keyBitsNext|=0x4000;
		}
		else if(number==-2 || number==2)
		{
			keyBits|=0x8000;
			keyBitsNext|=0x8000;
		}
		else if(number==-5 || number==5)
		{
			keyBits|=0x10000;
			keyBitsNext|=0x10000;
		}
		else if (number == 42 && debugOverlay)
		{
			keyBits|=0x20000;
			keyBitsNext|=0x20000;
		}
		else if (number == 35 && debugOverlay)
		{
			keyBits|=0x40000;
			keyBitsNext|=0x40000;
		}
		else if(number==-6 || number==6)
		{
			keyBits|=0x400000;
			keyBitsNext|=0x400000;
		}
		else if (number == -7 || number == 7)
		{
			keyBits |= 0x800000;
			keyBitsNext |= 0x800000;
		}
	}

	public final void keyUp(int number)
	{
		keyBits=0;
	}

    public static final void spawnProjectile(int kind, Camera c, int speed)
    {
        int i=40;
        int hSpeed;
        hSpeed = speed * listHeight / 100;
        int frameIndex = animations2[4+kind].frames[0];
        int width=spriteSets[1][frameIndex].width;
        int height=spriteSets[1][frameIndex].height;
        while(i<=55)
        {
            if(!units[i].inUse)
            {
                if(kind!=1)
                {
                    units[i].init(kind,1,4+kind,c.x,c.y,c.z,width,height,1,0,1);
                    hSpeed=(player.frame.z-c.z)/hSpeed;
                    units[i].velocity.z=-(player.frame.z-c.z)/hSpeed;
                    units[i].velocity.y=-(player.frame.y-player.height*100/2-c.y)/hSpeed;
                    units[i].velocity.x=-(player.frame.x-c.x)/hSpeed;
                    break;
                }
                else
                {
                    units[i].init(kind,1,4+kind,c.x,c.y,c.z,width,height,1,0,1);
                    hSpeed=(player.frame.z-c.z)/hSpeed;
                    units[i].velocity.z=-(player.frame.z-c.z)/hSpeed;
                    units[i].velocity.y=-(player.frame.y-player.height*100/2-c.y)/hSpeed;
                    units[i].velocity.x=-(player.frame.x-c.x)/hSpeed;
                    break;
                }
            }
            else
            {
                i++;
            }
        }
    }

    public static final void updateProjectiles()
    {
        int i=40;
        while(i<=55)
        {
            if(units[i].inUse)
            {
                units[i].frame.z+=units[i].velocity.z;
                units[i].frame.y+=units[i].velocity.y;
                units[i].frame.x+=units[i].velocity.x;
                if(units[i].frame.z<100)
                {
                    units[i].remove();
                }
                switch(units[i].behavior)
                {
                    case 0:
                        units[i].rotation+=512;
                        units[i].rotation%=4096;
                        break;
                }

            }
            i++;
        }
    }

    public static final boolean stepBehavior(int index,Actor actor)
    {
       switch(actor.behavior)
       {
          case 0:
             return stepDying(index,actor);
          case 1:
             return stepFalling(index,actor);
          case 2:
             return rollLeftManeuver(index,actor);
          case 3:
             return rollRightManeuver(index,actor);
          case 4:
             return loopManeuver(index,actor);
          case 5:
             return diveManeuver(index,actor);
          case 6:
             return climbLeftManeuver(index,actor);
          case 7:
             return climbRightManeuver(index,actor);
       }
       return false;
    }

    public static final boolean stepDying(int index, Actor actor)
    {
       switch(actor.step)
       {
          case 0:
             {
             effects2[index].reset();

             actor.frame.set(-60000,-40000,500);
             effects2[index].frame.set(-60000,-40000,500);
             effects2[index].tilt.set(0,-40000,500);


            Bone ab=effects2[index];actor.timer=16;ab.duration=16;

             actor.step+=1;
            }
             break;
          case 1:
             if(actor.timer==0)
             {
                effects2[index].frame.set(0,-40000,500);
                effects2[index].tilt.set(60000,-40000,500);
               Bone ab=effects2[index];actor.timer=8;ab.duration=8;
                actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
             }
            effects2[index].update(actor.frame);
            break;
          case 2:
             if(actor.timer==0)
             {
                effects2[index].frame.set(60000,-40000,500);
                effects2[index].tilt.set(-30000,-7500,100);
                Bone ab=effects2[index];actor.timer=28;ab.duration=28;
                actor.step+=0x01;
             }
             else
             {
                actor.timer-=0x01;
             }
             effects2[index].update(actor.frame);
             break;
          case 3:
             if(actor.timer==0)
             {
                return true;
             }
             actor.timer--;
            effects2[index].update(actor.frame);
            break;
       }
       return false;
    }

    public static final boolean stepFalling(int index, Actor actor)
    {
       switch(actor.step)
       {
          case 0 :
             {
             effects2[index].reset();
             actor.frame.set(actor.frame.x,-10000,1000);
             effects2[index].frame.set(actor.frame.x,actor.frame.y,1000);
             effects2[index].tilt.set(actor.frame.x/1000*400,0,400);

             Bone ab=effects2[index];actor.timer=10;ab.duration=10;
             actor.step+=1;
             }
             break;
          case 1:
            if(actor.timer==0)
             {
            effects2[index].frame.set(actor.frame.x,actor.frame.y,actor.frame.z);
               effects2[index].tilt.set(actor.frame.x,-100*actor.frame.z,actor.frame.z);
               Bone ab=effects2[index];actor.timer=24;ab.duration=24;
               actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
            }
            effects2[index].update(actor.frame);
            break;
          case 2:
             if(actor.timer==0)
             {
                spawnProjectile(0,actor.frame,20);

                effects2[index].frame.set(actor.frame.x,actor.frame.y,actor.frame.z);
                effects2[index].tilt.set(actor.frame.x/400*300,0,300);

                Bone ab=effects2[index];actor.timer=8;ab.duration=8;

                actor.step+=0x01;
             }
             else
             {
                actor.timer-=0x01;
             }
             effects2[index].update(actor.frame);
             break;
          case 3:
             if(actor.timer==0)
             {
            effects2[index].frame.set(actor.frame.x,actor.frame.y,actor.frame.z);
               effects2[index].tilt.set(actor.frame.x/300*100,-3000,100);
                Bone ab=effects2[index];actor.timer=9;ab.duration=9;
               actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
            }

            effects2[index].update(actor.frame);
            if(actor.frame.y>0)actor.frame.y=0;
             break;
          case 4:
            if(actor.timer==0)
             {
                return true;
             }
             actor.timer-=0x01;
            effects2[index].update(actor.frame);
             break;
       }
       return false;
    }

}
