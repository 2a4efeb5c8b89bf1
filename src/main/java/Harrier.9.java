import javax.microedition.lcdui.Image;

public final class Harrier
		extends GameApp
{

	// dispatches to the maneuver selected by the actor's kind
	public static final boolean runManeuver( int id, Actor harrier )
	{
		switch ( harrier.behavior )
		{
		case 0:
			return pitchUpRightManeuver( id, harrier );

		case 1:
			return pitchUpLeftManeuver( id, harrier );

		case 2:
			return stallManeuver( id, harrier );

		case 3:
			return runDive( id, harrier );

		case 4:
			return runBomb( id, harrier );

		default:
			return false;
		}
	}

	public static final boolean rollLeftManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( 24000, harrier.frame.y * 10 / 1000 * 100, 200 );
			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( 0, harrier.frame.y, 250 );
			effects2[id].duration = ( harrier.timer = 10 );
			harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -21000, harrier.frame.y, 300 );
				effects2[id].duration = ( harrier.timer = 8 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				spawnProjectile( 0, harrier.frame, 20 );
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -58500, harrier.frame.y, 600 );
				effects2[id].duration = ( harrier.timer = 10 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -60000, harrier.frame.y, 1000 );
				effects2[id].duration = ( harrier.timer = 10 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 4:
			if( harrier.timer == 0 )
			{
				return true;
			}

			harrier.timer--;
			effects2[id].update( harrier.frame );
			break;
		}

		return false;
	}

	public static final boolean rollRightManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( -24000, harrier.frame.y * 10 / 1000 * 100, 200 );
			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( 0, harrier.frame.y, 250 );
			effects2[id].duration = ( harrier.timer = 10 );
			
			harrier.step++;
			break;
			
		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 21000, harrier.frame.y, 300 );
				effects2[id].duration = ( harrier.timer = 8 );
				
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}
			
			effects2[id].update( harrier.frame );
			break;
			
		case 2:
			if( harrier.timer == 0 )
			{
				spawnProjectile( 0, harrier.frame, 20 );
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 58500, harrier.frame.y, 600 );
				effects2[id].duration = ( harrier.timer = 10 );
				
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}
			
			effects2[id].update( harrier.frame );
			break;
			
		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 60000, harrier.frame.y, 1000 );
				effects2[id].duration = ( harrier.timer = 10 );
				
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}
			
			effects2[id].update( harrier.frame );
			break;
			
		case 4:
			if( harrier.timer == 0 )
			{
				return true;
			}
			
			harrier.timer--;
			effects2[id].update( harrier.frame );
			break;
		}
		
		return false;
	}

	public static final boolean loopManeuver( int id, Actor harrier )
	{
		if( harrier.animFrame >= 5 && harrier.animFrame <= 9 )
		{
			harrier.facing = 0;
		}
		else
		{
			harrier.facing = 1;
		}

		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			effects2[id].accel.set( harrier.frame.x / 1000 * 400, harrier.frame.y / 100 * 400, 400 );
			harrier.frame.set( 0, -60000, 1000 );
			harrier.alert = true;

			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( harrier.frame.x / 1000 * 500, harrier.frame.y / 1000 * 500, 500 );
			effects2[id].duration = ( harrier.timer = 12 );
			harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( effects2[id].accel.x, effects2[id].accel.y, effects2[id].accel.z );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				harrier.alert = false;
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( harrier.frame.x / 400 * 350, harrier.frame.y / 400 * 350, 350 );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].duration = ( harrier.timer = 12 );
				harrier.step++;
			}
			else
			{
				effects2[id].update( harrier.frame );
				harrier.timer--;
			}
			break;

		case 4:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( harrier.frame.x / 350 * 250, harrier.frame.y / 350 * 250, 250 );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				if( harrier.timer == 3 )
				{
					spawnProjectile( 0, harrier.frame, 20 );
				}

				harrier.timer--;
			}
			break;

		case 5:
			if( harrier.timer == 0 )
			{
				effects2[id].duration = ( harrier.timer = 12 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
				effects2[id].update( harrier.frame );
			}
			break;

		case 6:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( harrier.frame.x / 250 * 150, harrier.frame.y / 250 * 150, 150 );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				if( harrier.timer == 3 )
				{
					spawnProjectile( 0, harrier.frame, 10 );
				}

				harrier.timer--;
			}
			break;

		case 7:
			if( harrier.timer == 0 )
			{
				effects2[id].duration = ( harrier.timer = 11 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
				effects2[id].update( harrier.frame );
			}
			break;

		case 8:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 0, -18000, 200 );
				effects2[id].duration = ( harrier.timer = 5 );
				harrier.step++;
			}
			else
			{
				if( harrier.timer == 2 )
				{
					spawnProjectile( 0, harrier.frame, 8 );
				}

				harrier.timer--;
			}
			break;

		case 9:
			if( harrier.timer == 0 )
			{
				harrier.alert = true;
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 0, -60000, 1000 );
				effects2[id].duration = ( harrier.timer = 12 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}
			effects2[id].update( harrier.frame );
			break;

		case 10:
			if( harrier.timer == 0 )
			{
				return true;
			}
			harrier.timer--;
			effects2[id].update( harrier.frame );
			break;
		}

		return false;
	}

	public static final boolean diveManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( -24000, -6000, 200 );
			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( 0, -32000, 400 );
			effects2[id].duration = ( harrier.timer = 8 );
			harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -45000, -55000, 500 );
				effects2[id].duration = ( harrier.timer = 8 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -36000, -44000, 400 );
				effects2[id].duration = ( harrier.timer = 4 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 0, -9000, 150 );
				effects2[id].duration = ( harrier.timer = 8 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 4:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 5000, -4000, 100 );
				effects2[id].duration = ( harrier.timer = 2 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;			
			
		case 5:
			if( harrier.timer == 0 )
			{

				return true;
			}

			harrier.timer--;
			effects2[id].update( harrier.frame );
			break;
		}

		return false;
	}
	
	public static final boolean climbLeftManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
			case 0:
				
				effects2[id].reset();
				harrier.frame.set( 24000, -6000, 200 );
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 16000, -12000, 200 );
				effects2[id].duration = ( harrier.timer = 3 );
				harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -18000, -18000, 300 );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -28000, -24000, 400 );
				effects2[id].duration = ( harrier.timer = 3 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -24000, -20000, 400 );
				effects2[id].duration = ( harrier.timer = 3 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 4:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 20000, -20000, 400 );
				effects2[id].duration = ( harrier.timer = 10 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;		
			
		case 5:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 24500, -21000, 350 );
				effects2[id].duration = ( harrier.timer = 2 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;		
			
		
			case 6:
				if( harrier.timer == 0 )
				{
					spawnProjectile( 0, harrier.frame, 20 );
					
					effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
					effects2[id].tilt.set( 12000, -8000, 100 );					
					effects2[id].duration = ( harrier.timer = 6 );
					harrier.step++;
				}
				else
				{
					harrier.timer--;
				}
	
				effects2[id].update( harrier.frame );
				break;		
				
			case 7:
				if( harrier.timer == 0 )
				{
	
					return true;
				}
	
				harrier.timer--;
				effects2[id].update( harrier.frame );
				break;
			}
	
			return false;
	
	}

	public static final boolean climbRightManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( -24000, -6000, 200 );
			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( -16000, -12000, 200 );
			effects2[id].duration = ( harrier.timer = 3 );
			harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 18000, -18000, 300 );
				effects2[id].duration = ( harrier.timer = 6 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 28000, -24000, 400 );
				effects2[id].duration = ( harrier.timer = 3 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 24000, -20000, 400 );
				effects2[id].duration = ( harrier.timer = 3 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;

		case 4:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -20000, -20000, 400 );
				effects2[id].duration = ( harrier.timer = 10 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;		
			
		case 5:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( -24500, -21000, 350 );
				effects2[id].duration = ( harrier.timer = 2 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.frame );
			break;		
			
			case 6:
				if( harrier.timer == 0 )
				{
					spawnProjectile( 0, harrier.frame, 20 );
					
					effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
					effects2[id].tilt.set( -12000, -8000, 100 );					
					effects2[id].duration = ( harrier.timer = 6 );
					harrier.step++;
				}
				else
				{
					harrier.timer--;
				}
	
				effects2[id].update( harrier.frame );
				break;		
				
			case 7:
				if( harrier.timer == 0 )
				{
	
					return true;
				}
	
				harrier.timer--;
				effects2[id].update( harrier.frame );
				break;
			}
	
			return false;
	
	}


	public static final boolean pitchUpRightManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( 0, -9000, 101 );
			harrier.target.set( 72000, -36000, 600 );

			effects2[id].frame.set( 72000, -36000, 600 );
			effects2[id].tilt.set( 3000 * 2, -3000 * 2, 600 );
			effects2[id].accel.set( 0, 1500 * 3, 450 );

			harrier.angle = 0;
			effects2[id].depth = 0;
			effects2[id].scale = 1600;
			effects2[id].duration = ( harrier.timer = 16 );
			harrier.step++;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.target.x, harrier.target.y, harrier.target.z );
				effects2[id].tilt.set( -80 * harrier.target.z, harrier.target.y, harrier.target.z );
				effects2[id].accel.set( 0, 1500 * 6, 450 );
				effects2[id].depth = harrier.angle;
				effects2[id].scale = 2048;
				effects2[id].duration = ( harrier.timer = 8 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.target.x, harrier.target.y, harrier.target.z );
				effects2[id].tilt.set( 60 * harrier.target.z, -10 * harrier.target.z, harrier.target.z );
				effects2[id].accel.set( 0, 1500 * 24, 450 );
				effects2[id].depth = harrier.angle;
				effects2[id].scale = 4000;
				effects2[id].duration = ( harrier.timer = 24 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				return true;
			}
			else if( harrier.timer == 17 )
			{
				spawnProjectile( 0, harrier.frame, 30 );
			}

			harrier.timer--;

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;
		}

		return false;
	}

	public static final boolean pitchUpLeftManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( 0, -9000, 101 );
			harrier.target.set( -72000, -36000, 600 );

			effects2[id].frame.set( -72000, -36000, 600 );
			effects2[id].tilt.set( -3000 * 2, -3000 * 2, 600 );
			effects2[id].accel.set( 0, 1500 * 3, 450 );

			harrier.angle = 0;
			effects2[id].depth = 0;
			effects2[id].scale = 1600;
			effects2[id].duration = ( harrier.timer = 16 );
			harrier.step++;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.target.x, harrier.target.y, harrier.target.z );
				effects2[id].tilt.set( 80 * harrier.target.z, harrier.target.y, harrier.target.z );
				effects2[id].accel.set( 0, 1500 * 6, 450 );
				effects2[id].depth = harrier.angle;
				effects2[id].scale = 2048;
				effects2[id].duration = ( harrier.timer = 8 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.target.x, harrier.target.y, harrier.target.z );
				effects2[id].tilt.set( -60 * harrier.target.z, -10 * harrier.target.z, harrier.target.z );
				effects2[id].accel.set( 0, 1500 * 24, 450 );
				effects2[id].depth = harrier.angle;
				effects2[id].scale = 4000;
				effects2[id].duration = ( harrier.timer = 24 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;

		case 3:
			if( harrier.timer == 0 )
			{
				return true;
			}
			else if( harrier.timer == 17 )
			{
				spawnProjectile( 0, harrier.frame, 30 );
			}

			harrier.timer--;

			effects2[id].update( harrier.target );
			harrier.frame.x = harrier.target.x / harrier.target.z;

			effects2[id].advance( harrier );
			harrier.frame.x *= harrier.frame.z;
			break;
		}

		return false;
	}

	public static final boolean stallManeuver( int id, Actor harrier )
	{
		switch ( harrier.step )
		{
		case 0:
			effects2[id].reset();
			harrier.frame.set( 0, 0, 950 );

			effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
			effects2[id].tilt.set( 0, 0, 150 );
			effects2[id].duration = ( harrier.timer = 30 );
			harrier.step++;
			break;

		case 1:
			if( harrier.timer == 0 )
			{
				effects2[id].frame.set( harrier.frame.x, harrier.frame.y, harrier.frame.z );
				effects2[id].tilt.set( 0, -27000, 150 );
				effects2[id].duration = ( harrier.timer = 15 );
				harrier.step++;
			}
			else
			{
				harrier.timer--;
			}
			effects2[id].update( harrier.frame );
			break;

		case 2:
			if( harrier.timer == 0 )
			{
				return true;
			}

			harrier.timer--;
			effects2[id].update( harrier.frame );
			break;
		}

		return false;
	}
}
