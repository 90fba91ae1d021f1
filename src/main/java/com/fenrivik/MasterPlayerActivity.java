/*
 * Full-screen video activity that plays the "url" Intent extra with an ExoPlayer instance and lays
 * touch controls over the video. onCreate binds the views, builds the player with an SD-capped
 * track selector and starts playback. It also installs a touch listener in which a vertical drag
 * on the left half changes screen brightness, a drag on the right half changes music volume, and a
 * pinch scales zoomLayout through ZoomGestureListener. Swipe changes take effect only on API 23
 * and up with WRITE_SETTINGS granted, and the first refused drag opens the system settings screen.
 * Lifecycle callbacks pause and resume playback, keep it playing in picture-in-picture, and
 * release the player on back, on destroy, and on stop while in picture-in-picture.
 */
package com.fenrivik;

import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import listener.PlayerEventListener;
import listener.SwipeTouchListener;

import model.IconItem;

/**
 * The activity is its own click listener for the back, lock and unlock buttons, while the scaling
 * button, the icon row and the player view each get separate listener objects.
 */
public class MasterPlayerActivity extends AppCompatActivity implements View.OnClickListener {

  public enum ControlMode {
    LOCK,
    FULLSCREEN,
  }

  public static final int INITIAL_MODE = 0;

  String videoTitle;

  private PlaybackParameters playbackParameters;
  private PlayerView playerView;
  SimpleExoPlayer player;
  /**
   * Created and configured in onCreate before the player is built, because the player builder
   * takes it.
   */
  private DefaultTrackSelector trackSelector;

  IconAdapter iconAdapter;
  TextView textTitle;

  private ImageView lockButton;
  private ImageView unlockButton;
  private ImageView backButton;

  private RelativeLayout rootLayout;
  private RecyclerView iconRecycler;
  View nightModeFrame;
  /**
   * Its visibility decides what back does: when GONE, back leaves the activity; when visible with
   * a visible fragment, back only hides it.
   */
  FrameLayout equalizerFrame;

  // Swipe control - Start
  private ProgressBar volumeProgressBar;
  private ProgressBar brightnessProgressBar;
  private TextView brightnessText;
  private TextView volumeText;
  private LinearLayout volumeProgressContainer;
  private LinearLayout brightnessProgressContainer;
  private LinearLayout volumeTextContainer;
  private LinearLayout brightnessTextContainer;

  /**
   * System brightness read at each touch-down; a drag is applied on top of it and the result is
   * clamped to 1..250.
   */
  private int screenBrightness;
  /**
   * Display size in pixels, taken in onCreate; the width splits the screen into brightness and
   * volume halves, and the height scales the volume change per pixel.
   */
  private int screenHeight;
  private int screenWidth;
  /**
   * STREAM_MUSIC volume captured at touch-down, used as the base for volume drags.
   */
  private int originalVolume;
  private float touchStartX;
  /**
   * These are offsets from the ACTION_DOWN point, rounded up with ceil; a move counts only when
   * |deltaY| is over 100 and larger than |deltaX|.
   */
  private long deltaX;
  private float touchStartY;
  private long deltaY;
  /**
   * Set at touch-down by which half was touched. A touch exactly on the midline sets neither flag,
   * so both keep the previous gesture's values.
   */
  private boolean adjustingBrightness;
  private boolean adjustingVolume;

  private ImageView volumeIcon;
  private ImageView brightnessIcon;
  private AudioManager audioManager;

  /**
   * Both are fetched again on each brightness move before use.
   */
  private Window window;
  private ContentResolver contentResolver;

  private RelativeLayout zoomLayout;
  private TextView zoomPercentage;
  private RelativeLayout zoomContainer;
  private RelativeLayout doubleTapPlayPauseLayout;
  PictureInPictureParams.Builder pipParamsBuilder;

  /**
   * Cumulative pinch scale for zoomLayout, kept within 0.5..6.0 by ZoomGestureListener; 1.0 shows
   * as 100%.
   */
  private float zoomScale = 1.0f;

  /**
   * Replaced in onCreate by the "url" extra, which is null when the launching Intent lacks it.
   */
  private String videoURL = "";
  /**
   * Set once the settings screen has been launched, so later refused drags in the same activity
   * instance do not open it again; nothing resets it.
   */
  boolean writeSettingsRequested = false;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Check if the WRITE_SETTINGS permission was granted
    if (requestCode == 111) {
      // Settings.System.canWrite exists only from API 23, hence the guard. A refusal only shows a
      // toast, and because writeSettingsRequested stays true, no later drag prompts again.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (!Settings.System.canWrite(getApplicationContext())) {
          Toast.makeText(getApplicationContext(), "Not Granted", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Looked up before the visibility test. When equalizerFrame is not GONE, a fragment must be
    // attached at eqFrame, because isVisible is called on it.
    final Fragment equalizerFragment =
        getSupportFragmentManager().findFragmentById(com.galsaza.lookwebshowdata.R.id.eqFrame);
    // When the frame is GONE, the normal back handling runs here without a release call, leaving
    // the player for onDestroy.
    if (equalizerFrame.getVisibility() == View.GONE) {
      super.onBackPressed();
    } else {
      // If the fragment is not visible, the empty branch is taken and control falls through to
      // player.release() and leaving the activity.
      if (!equalizerFragment.isVisible()) {

      } else {
        // With the fragment and the frame both visible, back only hides the equalizer and the
        // activity stays. A frame that is INVISIBLE rather than VISIBLE falls through, and the
        // activity is left.
        if (equalizerFrame.getVisibility() == View.VISIBLE) {
          equalizerFrame.setVisibility(View.GONE);
          return;
        }
      }

      if (player != null) {
        player.release();
      }
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Back releases the player before finish so playback stops at once rather than when onDestroy
    // runs.
    if (id == com.galsaza.lookwebshowdata.R.id.video_back) {
      if (player != null) {
        player.release();
      }
      finish();
    } else if (id == com.galsaza.lookwebshowdata.R.id.lock) {
      // Pressing the view with the lock id shows rootLayout and hides that view, while the unlock
      // id does the reverse, so the two presses swap which control is visible.
      rootLayout.setVisibility(View.VISIBLE);
      lockButton.setVisibility(View.INVISIBLE);
      Toast.makeText(this, "unLocked", Toast.LENGTH_SHORT).show();
    } else if (id == com.galsaza.lookwebshowdata.R.id.unlock) {
      rootLayout.setVisibility(View.INVISIBLE);
      lockButton.setVisibility(View.VISIBLE);
      Toast.makeText(this, "Locked", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, which is why it precedes the layout
    // call.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(com.galsaza.lookwebshowdata.R.layout.activity_video_exo_player_lib);
    // Hides the navigation bar, and IMMERSIVE_STICKY lets an edge swipe reveal it briefly without
    // clearing the flag.
    getWindow().getDecorView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    playerView = findViewById(com.galsaza.lookwebshowdata.R.id.exoplayer_view);

    final Intent intent = getIntent();
    // Either extra may be null if the launcher omits it; the title is shown as given and the URL
    // goes straight into the MediaItem.
    videoTitle = intent.getStringExtra("video_title");
    videoURL = intent.getStringExtra("url");
    textTitle = findViewById(com.galsaza.lookwebshowdata.R.id.video_title);
    backButton = findViewById(com.galsaza.lookwebshowdata.R.id.video_back);
    lockButton = findViewById(com.galsaza.lookwebshowdata.R.id.lock);
    unlockButton = findViewById(com.galsaza.lookwebshowdata.R.id.unlock);
    rootLayout = findViewById(com.galsaza.lookwebshowdata.R.id.root_layout);
    nightModeFrame = findViewById(com.galsaza.lookwebshowdata.R.id.night_mode);
    iconRecycler = findViewById(com.galsaza.lookwebshowdata.R.id.recyclerview_icon);
    equalizerFrame = findViewById(com.galsaza.lookwebshowdata.R.id.eqFrame);
    volumeText = findViewById(com.galsaza.lookwebshowdata.R.id.vol_text);
    brightnessText = findViewById(com.galsaza.lookwebshowdata.R.id.brt_text);
    volumeProgressBar = findViewById(com.galsaza.lookwebshowdata.R.id.vol_progress);
    brightnessProgressBar = findViewById(com.galsaza.lookwebshowdata.R.id.brt_progress);
    volumeProgressContainer =
        findViewById(com.galsaza.lookwebshowdata.R.id.vol_progress_container);
    brightnessProgressContainer =
        findViewById(com.galsaza.lookwebshowdata.R.id.brt_progress_container);
    volumeTextContainer = findViewById(com.galsaza.lookwebshowdata.R.id.vol_text_container);
    brightnessTextContainer =
        findViewById(com.galsaza.lookwebshowdata.R.id.brt_text_container);
    volumeIcon = findViewById(com.galsaza.lookwebshowdata.R.id.vol_icon);
    brightnessIcon = findViewById(com.galsaza.lookwebshowdata.R.id.brt_icon);
    zoomLayout = findViewById(com.galsaza.lookwebshowdata.R.id.zoom_layout);
    zoomPercentage = findViewById(com.galsaza.lookwebshowdata.R.id.zoom_percentage);
    zoomContainer = findViewById(com.galsaza.lookwebshowdata.R.id.zoom_container);
    doubleTapPlayPauseLayout =
        findViewById(com.galsaza.lookwebshowdata.R.id.double_tap_play_pause);
    // Created here so that it exists before the touch listener below, which passes every event to
    // it.
    scaleDetector = new ScaleGestureDetector(this, new ZoomGestureListener());

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    textTitle.setText(videoTitle);

    backButton.setOnClickListener(this);
    lockButton.setOnClickListener(this);
    unlockButton.setOnClickListener(this);

    scalingButton = findViewById(com.galsaza.lookwebshowdata.R.id.scaling);
    // The first press applies fill and hands the button zoomListener; each listener then passes on
    // to the next, so presses cycle fill, zoom, fit, fill. The field is initialised when the
    // activity is constructed, so it is already set here.
    scalingButton.setOnClickListener(fullscreenListener);

    // PictureInPictureParams exists from API 26, so below that pipParamsBuilder stays null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      pipParamsBuilder = new PictureInPictureParams.Builder();
    }


    // setMaxVideoSizeSd caps the video tracks the selector may choose, and mixed MIME adaptiveness
    // allows adaptation between video tracks of different MIME types.
    trackSelector = new DefaultTrackSelector(this);
    // Copy the current parameters with the video size limited to 1279x719
    trackSelector.setParameters(
        trackSelector.buildUponParameters()
            .setMaxVideoSizeSd()
            .setAllowVideoMixedMimeTypeAdaptiveness(true));

    // Build the player with the track selector
    final SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this);
    // The selector has to be on the builder before build, and the built player uses it for its
    // track choices.
    playerBuilder.setTrackSelector(trackSelector);
    player = playerBuilder.build();

    final MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
    mediaItemBuilder.setUri(videoURL); // got the url from Intent
    final MediaItem mediaItem = mediaItemBuilder.build();

    // Used only in the HTTP user agent, and set to "?" when the package lookup fails.
    String versionName;
    try {
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    // The user agent combines the app version name with the Android release string.
    final DefaultHttpDataSourceFactory dataSourceFactory =
        new DefaultHttpDataSourceFactory(
            "app-name/"
                + versionName
                + " (Linux;Android "
                + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.14.1");
    // Create an HLS media source from the HLS playlist URI and
    // pass the data source factory to it
    new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
    playerView.setPlayer(player);
    // Keeps the screen on while this view is attached, so the display does not sleep during
    // playback.
    playerView.setKeepScreenOn(true);

    // Prepare the player with the source.
    player.setPlaybackParameters(playbackParameters);
    // setMediaItem comes before prepare, which starts loading, and seekToDefaultPosition then
    // moves to the window's default start.
    player.setMediaItem(mediaItem);
    player.prepare();
    // seek to the start of the current window (unset time)
    player.seekToDefaultPosition();
    // PlayerEventListener is given this activity, so its callbacks can reach the activity's state.
    player.addListener(new PlayerEventListener(this));
    // Playback starts as soon as the player reaches the ready state.
    player.setPlayWhenReady(true);

    final DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;

    playerView.setOnTouchListener(
        new SwipeTouchListener(MasterPlayerActivity.this) {

          @Override
          public final boolean onTouch(View v, MotionEvent event) {
            // getAction is compared with the single-pointer codes, so multi-touch pointer actions
            // fall to the default case and change nothing here.
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                // Every touch-down shows the player controls.
                playerView.showController();
                // screenWidth / 2 is integer division: with a width of 1080, x < 540 selects
                // brightness and x > 540 selects volume.
                if (event.getX() < screenWidth / 2) {
                  adjustingBrightness = true;
                  adjustingVolume = false;
                } else if (event.getX() > screenWidth / 2) {
                  adjustingBrightness = false;
                  adjustingVolume = true;
                }
                touchStartX = event.getX();
                touchStartY = event.getY();
                // The drag is applied to the levels the gesture starts from. If the brightness
                // cannot be read, screenBrightness keeps its previous value, which is 0 at first.
                try {
                  screenBrightness =
                      Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                  e.printStackTrace();
                }
                // Read at each touch-down so every gesture starts from the current volume.
                originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
              case MotionEvent.ACTION_MOVE:
                // ceil rounds up, so a move of -0.4 px gives 0 and a move of 0.4 px gives 1.
                deltaX = (long) Math.ceil(event.getX() - touchStartX);
                deltaY = (long) Math.ceil(event.getY() - touchStartY);

                // Only long, mostly vertical drags act; horizontal or short drags leave both
                // levels unchanged.
                if (Math.abs(deltaY) > 100 && Math.abs(deltaY) > Math.abs(deltaX)) {
                  // Both adjustments need API 23 and WRITE_SETTINGS; below API 23 a drag does
                  // nothing at all.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final boolean canWriteSettings =
                        Settings.System.canWrite(getApplicationContext());
                    if (canWriteSettings) {
                      if (adjustingBrightness) {
                        contentResolver = getContentResolver();
                        window = getWindow();

                        // switch brightness to manual mode
                        Settings.System.putInt(
                            contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                        // An upward drag makes deltaY negative and raises brightness at one unit
                        // per 100 px: from 120, a 500 px upward drag gives 120 + 5 = 125, which is
                        // then clamped to 1..250.
                        int newBrightness = (int) (screenBrightness - deltaY * 0.01);
                        if (newBrightness > 250) {
                          newBrightness = 250;
                        } else if (newBrightness < 1) {
                          newBrightness = 1;
                        }

                        // The percentage is taken of 250, so 125 gives ceil(50.0) = 50.
                        final double brightnessPercentage =
                            Math.ceil((newBrightness / 250.0) * 100);
                        brightnessProgressContainer.setVisibility(View.VISIBLE);
                        brightnessTextContainer.setVisibility(View.VISIBLE);
                        brightnessProgressBar.setProgress((int) brightnessPercentage);
                        // A value of exactly 30 or exactly 80 matches no branch, so the icon stays
                        // as the previous move set it.
                        if (brightnessPercentage < 30.0) {
                          brightnessIcon.setImageResource(com.galsaza.lookwebshowdata.R.drawable.ic_brightness_low_prime_lib);
                        } else if (brightnessPercentage > 30.0 && brightnessPercentage < 80.0) {
                          brightnessIcon.setImageResource(com.galsaza.lookwebshowdata.R.drawable.ic_brightness_moderate_prime_lib);
                        } else if (brightnessPercentage > 80.0) {
                          brightnessIcon.setImageResource(com.galsaza.lookwebshowdata.R.drawable.ic_brightness_prime_lib);
                        }
                        brightnessText.setText(" " + (int) brightnessPercentage + "%");

                        // The value is written to the system setting and also, divided by 255, to
                        // this window's attributes so the window changes at once; 250 gives about
                        // 0.98.
                        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS,
                            newBrightness);
                        final WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.screenBrightness = newBrightness / 255.0f;
                        window.setAttributes(layoutParams);
                      } else if (adjustingVolume) {
                        volumeTextContainer.setVisibility(View.VISIBLE);
                        // The drag from the down point is applied to the volume read there.
                        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                        // With max 15 and height 2000, volumePerPixel is about 0.00375. A 400 px
                        // drag up gives (int)1.5 = 1 step, and a full-height drag gives about 7.
                        // The cast drops fractions, so drags worth less than one step do nothing.
                        final double volumePerPixel = maxVolume / (screenHeight * 2 - 0.01);
                        // Upward drags give a negative deltaY, so subtracting raises the volume,
                        // and (int) truncates toward zero in both directions.
                        int newVolume = originalVolume - (int) (deltaY * volumePerPixel);

                        // The result is clamped to 0..max; a negative result becomes 0, and 0
                        // takes the same branch and stays 0.
                        if (newVolume > maxVolume) {
                          newVolume = maxVolume;
                        } else if (newVolume < 1) {
                          newVolume = 0;
                        }

                        // FLAG_REMOVE_SOUND_AND_VIBRATE asks for no feedback sound or vibration on
                        // the change, and without FLAG_SHOW_UI no system volume panel appears.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                        // With a maximum of 15, a volume of 7 gives ceil(46.67) = 47%.
                        final double volumePercentage = Math.ceil((newVolume / (double) maxVolume) * 100);
                        volumeText.setText(" " + (int) volumePercentage + "%");

                        // The percentage is below 1 only when newVolume is 0, and in that case the
                        // text shows "Off" in place of the percentage.
                        if (volumePercentage < 1.0) {
                          volumeIcon.setImageResource(com.galsaza.lookwebshowdata.R.drawable.ic_volume_off_prime_lib);

                          volumeText.setVisibility(View.VISIBLE);
                          volumeText.setText("Off");
                        } else if (volumePercentage >= 1.0) {
                          volumeIcon.setImageResource(com.galsaza.lookwebshowdata.R.drawable.ic_volume_prime_lib);

                          volumeText.setVisibility(View.VISIBLE);
                        }
                        volumeProgressContainer.setVisibility(View.VISIBLE);
                        volumeProgressBar.setProgress((int) volumePercentage);
                      }
                    } else { // Write settings not permitted

                      // Fires once per activity instance; after that, refused drags do nothing and
                      // show no message.
                      if (!writeSettingsRequested) {
                        writeSettingsRequested = true;
                        Toast.makeText(getApplicationContext(),
                            "Allow write settings for swipe controls", Toast.LENGTH_SHORT).show();
                        final Intent intent =
                            new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Request code 111 is the one onActivityResult checks.
                        startActivityForResult(intent, 111);
                      }
                    }
                  }
                }
                break;
              // Only ACTION_UP hides the overlays; any other action reaches the default case and
              // leaves them as they are.
              case MotionEvent.ACTION_UP:
                volumeProgressContainer.setVisibility(View.GONE);
                brightnessProgressContainer.setVisibility(View.GONE);
                volumeTextContainer.setVisibility(View.GONE);
                brightnessTextContainer.setVisibility(View.GONE);
                break;
              default:
                break;
            }
            // Each event also goes to the scale detector, and then to SwipeTouchListener's own
            // handling, whose result is returned.
            scaleDetector.onTouchEvent(event);
            return super.onTouch(v, event);
          }
        });

    // Adding data to the ArrayList
    iconItems.add(
        new IconItem(com.galsaza.lookwebshowdata.R.drawable.ic_right_prime_lib, ""));
    iconItems.add(
        new IconItem(
            com.galsaza.lookwebshowdata.R.drawable.ic_night_mode_prime_lib, "Night"));
    iconItems.add(
        new IconItem(com.galsaza.lookwebshowdata.R.drawable.ic_pip_mode_prime_lib, "Popup"));
    iconItems.add(
        new IconItem(
            com.galsaza.lookwebshowdata.R.drawable.ic_equalizer_prime_lib, "Equalizer"));
    iconItems.add(
        new IconItem(com.galsaza.lookwebshowdata.R.drawable.ic_rotate_prime_lib, "Rotate"));

    // calling constructor of adapter
    // with source list as a parameter
    iconAdapter = new IconAdapter(iconItems, this);

    // reverseLayout is true, so items are laid out from the end and the first item added sits at
    // the end side of the row.
    final LinearLayoutManager horizontalLayoutManager =
        new LinearLayoutManager(MasterPlayerActivity.this, RecyclerView.HORIZONTAL, true);
    // adding layout manager to recyclerView
    iconRecycler.setLayoutManager(horizontalLayoutManager);
    iconRecycler.setAdapter(iconAdapter);
    iconAdapter.notifyDataSetChanged();
    // Item clicks go to an IconClickListener that is given this activity.
    iconAdapter.itemClickListener = new IconClickListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Exceptions during teardown are printed and swallowed so that onDestroy finishes.
    try {
      if (player != null) {
        player.removeListener(new EmptyPlayerListener());
        player.release();
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // On API 24 and up, the last setPlayWhenReady value is decided by the check below: true in
    // picture-in-picture, false otherwise. Below 24 it stays false.
    if (player != null) {
      player.setPlayWhenReady(false);
      player.getPlaybackState();
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          if (isInPictureInPictureMode()) {
            player.setPlayWhenReady(true);
          } else {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
          }
        }
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    // Below API 26 nothing here runs, so inPictureInPicture stays false and the controller is not
    // toggled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
      // Kept for onStop, which ends playback and the activity if it stops while in
      // picture-in-picture.
      inPictureInPicture = isInPictureInPictureMode;
      if (isInPictureInPictureMode) {
        playerView.hideController();
      } else {
        playerView.showController();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (player != null) {
      // Every return to the foreground restarts playback, including after onPause has paused it.
      player.setPlayWhenReady(true);
      player.getPlaybackState();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stopping while in picture-in-picture releases the player and finishes; outside
    // picture-in-picture, the player is kept so onResume can restart it.
    if (player != null && inPictureInPicture) {
      player.release();
      finish();
    }
  }

  /** Zoom Gesture START */
  private ScaleGestureDetector scaleDetector;
  /**
   * All five start false; only the last one has an initializer, and the others take Java's default
   * for boolean.
   */
  boolean iconRowFolded,
      pendingFlagX,
      pendingFlagY,
      pendingFlagR,
      pendingFlagW = false;
  private boolean inPictureInPicture;
  private ImageView scalingButton;
  /**
   * RESIZE_MODE_ZOOM fills the view while keeping the aspect ratio and crops the overflow. Inside
   * the lambda, this is the activity, and fitListener is read at click time, so it works even
   * though that field is declared further down.
   */
  private final View.OnClickListener zoomListener =
      v -> {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        scalingButton.setImageResource(com.galsaza.lookwebshowdata.R.drawable.zoom_prime_lib);
        Toast.makeText(MasterPlayerActivity.this, "Zoom", Toast.LENGTH_SHORT).show();
        scalingButton.setOnClickListener(this.fitListener);
      };
  /**
   * RESIZE_MODE_FILL stretches the video to the view's size regardless of aspect ratio.
   */
  private final View.OnClickListener fullscreenListener =
      v -> {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        scalingButton.setImageResource(com.galsaza.lookwebshowdata.R.drawable.fullscreen_prime_lib);
        Toast.makeText(MasterPlayerActivity.this, "Full Screen", Toast.LENGTH_SHORT)
            .show();
        scalingButton.setOnClickListener(zoomListener);
      };
  /**
   * RESIZE_MODE_FIT keeps the whole frame visible with its aspect ratio, leaving bars where the
   * shapes differ.
   */
  private final View.OnClickListener fitListener =
      v -> {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        scalingButton.setImageResource(com.galsaza.lookwebshowdata.R.drawable.fit_prime_lib);
        Toast.makeText(MasterPlayerActivity.this, "Fit", Toast.LENGTH_SHORT).show();
        scalingButton.setOnClickListener(fullscreenListener);
      };
  private float pendingScale;
  /**
   * Filled in onCreate with five entries in display order, then handed to IconAdapter.
   */
  private ArrayList<IconItem> iconItems = new ArrayList<IconItem>();

  /**
   * Multiplies zoomScale by each pinch step, so the scale carries over from one gesture to the
   * next rather than restarting at 1.
   */
  private class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      final float scaleFactor = detector.getScaleFactor();
      zoomScale *= scaleFactor;
      // Clamped after each step: from 5.0, a factor of 1.5 gives 7.5, which is stored as 6.0 and
      // shown as 600%.
      zoomScale = Math.max(0.5f, Math.min(zoomScale, 6.0f));
      zoomLayout.setScaleX(zoomScale);
      zoomLayout.setScaleY(zoomScale);
      // The percentage is truncated, so a scale of 1.234 shows as 123%.
      final int percent = (int) (zoomScale * 100.0f);
      zoomPercentage.setText(" " + percent + "%");
      zoomContainer.setVisibility(View.VISIBLE);
      // The detector runs after the swipe code for the same event, so this hides any brightness or
      // volume overlay that the move has just shown.
      brightnessTextContainer.setVisibility(View.GONE);
      volumeTextContainer.setVisibility(View.GONE);
      brightnessProgressContainer.setVisibility(View.GONE);
      volumeProgressContainer.setVisibility(View.GONE);
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      // Hides only the zoom readout; zoomScale and the layout's scale stay as they are.
      zoomContainer.setVisibility(View.GONE);
      super.onScaleEnd(detector);
    }
  }
}
