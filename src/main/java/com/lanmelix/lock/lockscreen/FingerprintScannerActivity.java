/*
 * Runs a simulated fingerprint scan on a full-screen lock view whose result is fixed beforehand by
 * the locked flag, not by anything read from the touch. A touch on the frame starts a sound, a
 * vibration and sweeping gradient bars, then posts a delayed message to endHandler. The handler
 * shows the verdict, resets the scanner views and, only on success, finishes the activity. The
 * flag is flipped by tapping the top layout, cleared by volume up and set by volume down, and
 * onStart and onResume set it back to true whenever the screen comes forward. Five bars run
 * random-speed sweeps on their own, and a banner ad and store links fill the rest.
 */
package com.lanmelix.lock.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class FingerprintScannerActivity extends Activity {
	
	private Uri imageUri;
	ImageView fingerprintImage;
	ImageView spareImage;
	ImageView horizontalImage;
	ImageView verticalImage;
	
	/**
	 * Decides the next scan's verdict at the moment the touch lands, not when the message is
	 * handled; true leads to message 0 (denied) and false to message 1 (granted).
	 */
	boolean locked=true;
	static int counter = 0;
	public final int NUMBER_OF_IMAGES = 53;
	private String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private String PACKAGE_NAME = "com.lanmelix.lock.lockscreen";
	/**
	 * Drives the scan's ending as a small state machine on the main thread, so its view changes
	 * are made on the UI thread even though they run after a delay.
	 */
	Handler endHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {

			
			super.handleMessage(msg);
			Log.v("vvv", "se povikva so"+msg.what);
			// Any exception in a case is swallowed by the surrounding catch, so the remaining
			// steps of that message are silently skipped.
			switch (msg.what) {
			case 0:
								
				((TextView) findViewById(R.id.textView1)).setText("Access denied !");
				((TextView) findViewById(R.id.textView1)).setTextColor(Color.RED);
				// A denial does not finish the activity; three seconds later case 2 hides the
				// scanner and beeps, leaving the lock screen ready for another touch.
				endHandler.sendEmptyMessageDelayed(2, 3000);
				
				break;
			case 1:
				
				((TextView) findViewById(R.id.textView1)).setText("Access granted !");
				((TextView) findViewById(R.id.textView1)).setTextColor(Color.GREEN);
				// Stops the blinking set up at touch time so the green text stays steady.
				findViewById(R.id.textView1).clearAnimation();
				new Thread() {
					@Override
					public void run() {
						try {
							MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.welcomef);
							mp.setOnCompletionListener(MediaPlayer::release);
							mp.start();
							
						} catch (Exception e) {
						}
					}

				}.start();
				// With no break, control continues into case 2, so success hides the scanner and
				// beeps at once, then finishes 1.5 s later. Example: touch at 0 ms with locked
				// false gives granted at 4500 ms and finish at 6000 ms.
				endHandler.sendEmptyMessageDelayed(3, 1500);
				// falls through to the shared reset of case 2
			case 2:
				// Shared reset for a denial's follow-up and for the success fall-through; it hides
				// the scan overlay and stops both sweep bars.
				findViewById(R.id.imageView_fingerp).setVisibility(View.GONE);
				findViewById(R.id.textView1).clearAnimation();
				
				horizontalImage.clearAnimation();
				verticalImage.clearAnimation();
				
				horizontalImage.setVisibility(View.GONE);
				verticalImage.setVisibility(View.GONE);
				Log.v("vvv", "aaaaaaaaaaaaaaaaa");
				new Thread() {
					@Override
					public void run() {
						try {
							MediaPlayer mp = MediaPlayer.create(FingerprintScannerActivity.this, R.raw.beep3);
							mp.setOnCompletionListener(MediaPlayer::release);
							mp.start();

						} catch (Exception e) {
						}
					}

				}.start();

				break;
			case 3:
				findViewById(R.id.imageView_fingerp).setVisibility(View.GONE);
				findViewById(R.id.textView1).clearAnimation();
				
				horizontalImage.clearAnimation();
				verticalImage.clearAnimation();
				
				horizontalImage.setVisibility(View.GONE);
				verticalImage.setVisibility(View.GONE);
				// Only reached through message 3, which only the success path schedules, so only a
				// granted scan closes the lock screen.
				finish();
				
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
		}
		}

	};
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.basic_layout);
		try {
		
			//INITIALISATION
			
			horizontalImage = findViewById(R.id.imageView_horesuntal);
			verticalImage = findViewById(R.id.imageView_vertical);
			fingerprintImage = findViewById(R.id.imageView_fingerp);
			
			 ImageView frame = findViewById(R.id.imageView1);
			 
			 // Each press schedules its own verdict message, so several quick touches queue
			 // several verdicts, each judged by the flag value at its own press.
			 frame.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only the initial press starts a scan; moves and releases are ignored.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						
						new Thread() {
							@Override
							public void run() {
								try {
									MediaPlayer mp = MediaPlayer.create(FingerprintScannerActivity.this, R.raw.scanning);
									mp.setOnCompletionListener(MediaPlayer::release);
									mp.start();

								} catch (Exception e) {
								}
							}

						}.start();
							Animation inout = AnimationUtils.loadAnimation(FingerprintScannerActivity.this, R.anim.alpha);
							 findViewById(R.id.textView1).startAnimation(inout);

							((TextView) findViewById(R.id.textView1)).setTextColor(Color.WHITE);

							((TextView) findViewById(R.id.textView1)).setText("Scanning...");


							// The 4500 ms delay keeps the scanning animation on screen before the
							// verdict appears.
							if(locked){
								endHandler.sendEmptyMessageDelayed(0, 4500);
							}else{
								endHandler.sendEmptyMessageDelayed(1, 4500);								
							}

							fingerprintImage.setImageResource(R.drawable.f3);

							Vibrator vibrator;
							vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
							vibrator.vibrate(120);

							fingerprintImage.setVisibility(View.VISIBLE);
							horizontalImage.setVisibility(View.VISIBLE);
							verticalImage.setVisibility(View.VISIBLE);


							GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
									new int[]{0x550000FF, 0xAA0000FF, 0x550000FF });	  
							gradient.setShape(GradientDrawable.RECTANGLE);


							GradientDrawable gradient_second = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
									new int[]{0x550000FF, 0xAA0000FF, 0x550000FF });	  
							gradient_second.setShape(GradientDrawable.RECTANGLE);
							
						
							horizontalImage.setBackgroundDrawable(gradient); 
							verticalImage.setBackgroundDrawable(gradient_second); 
							
							// The vertical sweep runs on the horizontal bar and the horizontal
							// sweep on the vertical bar, so each bar moves across its own long
							// side.
							horizontalImage.startAnimation(goreDolu());
							verticalImage.startAnimation(levoDesno());
							
					}
					// Returning false leaves the press unconsumed, so the frame does not claim the
					// rest of the gesture.
					return false;
					
				}
			});
			 
			 RelativeLayout topLayout = findViewById(R.id.relativeLayout_top);
			 
			 topLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping flips the verdict with only a vibration as feedback; two taps
					// restore the earlier state.
					locked= !locked;
					try {
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(120);
					} catch (Exception e) {
					}
				}
			});
			

			 
			 ImageView img1 = findViewById(R.id.ImageView01);
			 ImageView img2 = findViewById(R.id.ImageView02);
			 ImageView img3 = findViewById(R.id.ImageView03);
			 ImageView img4 = findViewById(R.id.ImageView04);
			 ImageView img5 = findViewById(R.id.ImageView05);

			
			 GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
									new int[]{0x550000FF, 0xAA0000FF, 0x550000FF });	  
			 gradient.setShape(GradientDrawable.RECTANGLE);
			 
			 
			 img1.setBackgroundDrawable(gradient); 
			 img2.setBackgroundDrawable(gradient); 
			 img3.setBackgroundDrawable(gradient); 
			 img4.setBackgroundDrawable(gradient); 
			 img5.setBackgroundDrawable(gradient); 

			 
			 // Each call builds a new animation with its own random duration, so the five bars
			 // drift out of step.
			 img1.startAnimation(levoDesno_soRandom());
			 img2.startAnimation(levoDesno_soRandom());
			 img3.startAnimation(levoDesno_soRandom());
			 img4.startAnimation(levoDesno_soRandom());
			 img5.startAnimation(levoDesno_soRandom());

			 

				// Placed last inside the try, so a failure anywhere above skips the ad banner as
				// well.
				AdView adView = new AdView(this,AdSize.BANNER,AD_ID);
				LinearLayout myLayout = findViewById(R.id.linearLayout_down);
				myLayout.addView(adView);
				adView.loadAd(new AdRequest());
			 
			 
		} catch (Exception e) {
		}
		
	}

	
	
	/**
	 * Moves a view from 20% above the parent to 110% down its height, so the bar starts and ends
	 * off screen. Reverse mode sweeps it back up on alternate passes, and 200 repeats outlast any
	 * scan.
	 */
	public Animation goreDolu(){
		Animation slide_down_in2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, // fromXType
				0.0f, // fromXValue
				Animation.RELATIVE_TO_PARENT, // toXType
				0.0f, // toXValue
				Animation.RELATIVE_TO_PARENT, // fromYType
				-0.2f, // fromYValue
				Animation.RELATIVE_TO_PARENT, // toYType
				1.1f); // toYValue
		slide_down_in2.setDuration(5400);
		slide_down_in2.setRepeatCount(2);
		slide_down_in2.setRepeatCount(200);
		// Reverse mode turns each repeat into a return trip rather than a jump back to the start.
		slide_down_in2.setRepeatMode(Animation.REVERSE);
		slide_down_in2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Shows the view with id imageView_vertical when the sweep begins and hides it
				// when the sweep ends, whichever view the animation is attached to.
				findViewById(R.id.imageView_vertical).setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.imageView_vertical).setVisibility(View.GONE);
			}
		});
		
		return slide_down_in2;
	}

	
	
	/**
	 * Horizontal counterpart of goreDolu: from 20% left of the parent to 110% across, at 4400 ms
	 * per pass. Its listener toggles the view with id imageView_horesuntal.
	 */
	public Animation levoDesno(){
		Animation slide_down_in2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, // fromXType
				-0.2f, // fromXValue
				Animation.RELATIVE_TO_PARENT, // toXType
				1.1f, // toXValue
				Animation.RELATIVE_TO_PARENT, // fromYType
				0.0f, // fromYValue
				Animation.RELATIVE_TO_PARENT, // toYType
				0.0f); // toYValue
		slide_down_in2.setDuration(4400);
		slide_down_in2.setRepeatCount(2);
		slide_down_in2.setRepeatCount(200);
		slide_down_in2.setRepeatMode(Animation.REVERSE);
		slide_down_in2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				findViewById(R.id.imageView_horesuntal).setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.imageView_horesuntal).setVisibility(View.GONE);

			}
		});
		
		return slide_down_in2;
	}
	/**
	 * Same horizontal path as levoDesno, with a random duration and 90000 reversing repeats, so
	 * the bar moves for as long as the screen is shown.
	 */
	public Animation levoDesno_soRandom(){
		Animation slide_down_in2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, // fromXType
				-0.2f, // fromXValue
				Animation.RELATIVE_TO_PARENT, // toXType
				1.1f, // toXValue
				Animation.RELATIVE_TO_PARENT, // fromYType
				0.0f, // fromYValue
				Animation.RELATIVE_TO_PARENT, // toYType
				0.0f); // toYValue
		
		Random random =new Random();
		
		// nextInt(3000) returns 0 to 2999, so a pass lasts 400 to 3399 ms; for example, a draw of
		// 1000 gives 1400 ms.
		slide_down_in2.setDuration(400+random.nextInt(3000));
		slide_down_in2.setRepeatCount(2);
		slide_down_in2.setRepeatCount(90000);
		slide_down_in2.setRepeatMode(Animation.REVERSE);
		slide_down_in2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Hides the scanner's horizontal bar, not the view this animation runs on, so
				// starting the decorative bars keeps the scan bar out of sight.
				findViewById(R.id.imageView_horesuntal).setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.imageView_horesuntal).setVisibility(View.GONE);

			}
		});
		
		return slide_down_in2;
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground makes the next scan a denial until the flag is changed
		// again.
		locked = true;


	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// The same reset as onResume, made before the decorative bars restart.
		locked = true;

		 ImageView img1 = findViewById(R.id.ImageView01);
		 ImageView img2 = findViewById(R.id.ImageView02);
		 ImageView img3 = findViewById(R.id.ImageView03);
		 ImageView img4 = findViewById(R.id.ImageView04);
		 ImageView img5 = findViewById(R.id.ImageView05);

		
		 GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
								new int[]{0x550000FF, 0xAA0000FF, 0x550000FF });	  
		 gradient.setShape(GradientDrawable.RECTANGLE);
		 
		 
		 img1.setBackgroundDrawable(gradient); 
		 img2.setBackgroundDrawable(gradient); 
		 img3.setBackgroundDrawable(gradient); 
		 img4.setBackgroundDrawable(gradient); 
		 img5.setBackgroundDrawable(gradient); 

		 
		 // Restarting here brings the bars back after the activity has been stopped and shown
		 // again; onCreate has already started them once for the first showing.
		 img1.startAnimation(levoDesno_soRandom());
		 img2.startAnimation(levoDesno_soRandom());
		 img3.startAnimation(levoDesno_soRandom());
		 img4.startAnimation(levoDesno_soRandom());
		 img5.startAnimation(levoDesno_soRandom());

	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Vibrator vibrator;
		// Back and home return false without calling the superclass, so the default handling for
		// those keys is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Log.v("vvv", "up");
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(50);
			// Volume keys set the flag directly rather than flipping it, and returning true
			// consumes them so the volume does not change.
			locked = false;
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			Log.v("vvv", "down");
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(50);
			locked = true;
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 2004 is the keyguard window type
		this.getWindow().setType(2004);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	

	/**
	 * Every item returns true, including unknown ones, so menu selections never reach the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    
	    case R.id.menu_more:
			// VIEW
        	Intent moreIntent = new Intent(Intent.ACTION_VIEW, 
        			Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(moreIntent);
			break;
	    	
	        case R.id.menu_rate:
	        	rateApp();
	            break;

	        default:
	            break;
	    }

	    return true;
	}
	
	
	
	/**
	 * Opens the store listing for PACKAGE_NAME through a market URI; startActivity throws if no
	 * installed app handles that scheme.
	 */
	public void rateApp(){
		Intent rateIntent = new Intent(Intent.ACTION_VIEW, 
			Uri.parse("market://details?id="+PACKAGE_NAME));
		startActivity(rateIntent);
	}
	
}
