/*
 * Runs music playback as an Android service: it holds one ExoPlayer instance, a playlist with a
 * current index, and the ongoing notification that keeps the service in the foreground. Clients
 * bind through LocalBinder and call startMusicService, and playNext, playPrevious and
 * togglePlayPause move through the list. Notification buttons call back into onStartCommand the
 * same way. Each track start goes through startPlayback. It plays a saved .mp3 when one exists,
 * streams the track's URI otherwise, and for some ids first fetches a stream URL through MusicApi,
 * then resumes in onResponse. Audio focus, phone calls and headphone unplugging pause or stop the
 * player, and the Wi-Fi lock is held only while playback should run.
 */
package com.free.musicz.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.free.musicz.download.R;
import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.model.Music;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.equalizer.EqualizerSettings;
import app.equalizer.BandSettings;
import app.equalizer.EqualizerState;
import app.api.MusicApi;
import app.player.AudioEffectListener;
import app.player.PlaybackStateListener;
import app.util.PrefsHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.androidnetworking.error.ANError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicService extends Service implements
        AudioManager.OnAudioFocusChangeListener,
        Player.EventListener,
        MusicApi.Callback {

  /**
   * Returned from onBind; clients read its service field to call this instance directly.
   */
  public IBinder binder = new LocalBinder();

  public TelephonyManager telephonyManager;

  /**
   * Set only when a call interrupts active playback, so the end of a call resumes only what the
   * call paused.
   */
  public boolean wasPlayingBeforeCall = false;

  public AudioManager audioManager;

  /**
   * Created in onCreate, acquired when playback starts or focus returns, and released by pause,
   * stop or a failed start, so Wi-Fi stays up only while streaming is wanted.
   */
  public WifiManager.WifiLock wifiLock;

  public SimpleExoPlayer player;

  public BassBoost bassBoost;

  public PresetReverb presetReverb;

  public Equalizer equalizer;

  /**
   * Shared by every data source factory built in buildMediaSource.
   */
  public DefaultBandwidthMeter bandwidthMeter;

  public NotificationManagerCompat notificationManager;

  /**
   * Index into playlist; currentMusic is always re-read from playlist at this index after it
   * changes.
   */
  public int currentIndex = 0;

  public int repeatMode = 1;

  public Music currentMusic;

  public MusicApi apiClient;

  /**
   * Starts empty; startMusicService replaces it with the caller's list object itself.
   */
  public List<Music> playlist;

  public int playType;

  /**
   * Fires when audio output is about to switch to the speaker, for example on headphone unplug,
   * and pauses rather than stops so the track can resume.
   */
  public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      pausePlayback();
    }
  };

  /**
   * Ringing and an active call both pause; the flag survives until the line goes idle again.
   */
  public PhoneStateListener phoneStateListener = new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
      switch (state) {
        case TelephonyManager.CALL_STATE_OFFHOOK:
        case TelephonyManager.CALL_STATE_RINGING:
          if (isPlaying()) {
            wasPlayingBeforeCall = true;
            pausePlayback();
          }
          break;
        case TelephonyManager.CALL_STATE_IDLE:
          // Resumes through togglePlayPause, which starts the paused player and also redraws the
          // notification's play button.
          if (wasPlayingBeforeCall) {
            wasPlayingBeforeCall = false;
            togglePlayPause();
          }
          break;
      }
    }
  };

  /**
   * Exposes the running service to bound clients in the same process.
   */
  public class LocalBinder extends Binder {
    public MusicService service = MusicService.this;
  }

  /**
   * Reads the saved equalizer JSON from preferences and publishes it through the static
   * EqualizerState, turning the equalizer on with auto-apply.
   */
  public static void loadEqualizerSettings(MusicService service) {
    Gson gson = new Gson();
    String saved = PrefsHelper.getInstance().get("equalizer", String.class);
    // An empty saved value becomes "{}" so Gson still returns a BandSettings with default fields;
    // the stored value must not be null, since isEmpty is called on it.
    String json = saved.isEmpty() ? "{}" : saved;
    BandSettings bandSettings = gson.fromJson(json, BandSettings.class);
    EqualizerSettings settings = new EqualizerSettings();
    settings.bassStrength = bandSettings.bassStrength;
    settings.selectedPreset = bandSettings.presetPosition;
    settings.reverbPreset = bandSettings.reverbPreset;
    settings.bandLevels = bandSettings.bandLevels;
    EqualizerState.enabled = true;
    EqualizerState.autoApply = true;
    EqualizerState.bassStrength = settings.bassStrength;
    EqualizerState.selectedPreset = settings.selectedPreset;
    EqualizerState.reverbPreset = settings.reverbPreset;
    EqualizerState.bandLevels = settings.bandLevels;
    EqualizerState.settings = settings;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();
    notificationManager = NotificationManagerCompat.from(this);
    // WIFI_MODE_FULL keeps the Wi-Fi radio fully active while the lock is held.
    wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
        .createWifiLock(WifiManager.WIFI_MODE_FULL, "mcScPAmpLock");

    wasPlayingBeforeCall = false;

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    // Paired with the LISTEN_NONE call in onDestroy; the receiver registered next is paired with
    // unregisterReceiver there.
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

    apiClient = new MusicApi();
    playlist = new ArrayList<>();

    player = new SimpleExoPlayer.Builder(getApplicationContext()).build();

    // Both listeners receive this service, so they can act on its player and fields.
    player.addAnalyticsListener(new AudioEffectListener(this));
    player.addListener(new PlaybackStateListener(this));
  }

  /**
   * Entry for every startService call, including the notification buttons from createActionIntent.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
    // Focus is requested on every start command; if it is refused, the player is stopped before
    // the action runs.
    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      stopPlayback();
    }
    // A null intent, as after a sticky restart, becomes "" and matches no case, so nothing else
    // happens; an intent without an action reaches the else branch.
    String action = intent == null ? "" : intent.getAction();
    if (action != null) {
      switch (action) {
        case "com.free.musicz.download.NEXT_ACTION":
          playNext();
          break;
        case "com.free.musicz.download.PREVIOUS_ACTION":
          playPrevious();
          break;
        case "com.free.musicz.download.PAUSE_ACTION":
          togglePlayPause();
          break;
      }
    } else {
      // Builds the initial "Welcome" notification and enters the foreground; only intents with no
      // action do this.
      try {
        createNotificationChannel();
        final RemoteViews customView = new RemoteViews(getPackageName(), R.layout.layout_notification_app);
        customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
        customView.setTextViewText(R.id.tvName, getString(R.string.app_name));
        customView.setTextViewText(R.id.tvDesc, "Welcome to " + getString(R.string.app_name));
        final int currentApiVersion = Build.VERSION.SDK_INT;
        // The builder's channel id must equal the id made in createNotificationChannel, which is
        // the same app_name string.
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setCustomContentView(customView);
        notification.setContentIntent(PendingIntent.getActivity(
            this,
            0,
            new Intent(this, MainActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT));
        notification.setShowWhen(false);
        notification.setOnlyAlertOnce(true);
        notification.setOngoing(true);
        notification.setPriority(NotificationCompat.PRIORITY_MAX);
        notification.setSound(null);
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
          notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        // Id 10000000 is shared with showNotification and onDestroy, so later notifications
        // replace this one and onDestroy removes it.
        startForeground(10000000, notification.build());
      } catch (Exception e) {
        Logger.d(e.toString());
      }
    }
    // Asks the system to recreate the service after it is killed; the restart delivers a null
    // intent, handled above.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // Pausing first gives up audio focus and the Wi-Fi lock before the player is released.
    pausePlayback();
    player.release();
    player.removeListener(this);
    if (equalizer != null) {
      equalizer.release();
    }
    if (bassBoost != null) {
      bassBoost.release();
    }
    if (presetReverb != null) {
      presetReverb.release();
    }
    // Effects released here are only released if they were created.
    EqualizerState.autoApply = false;
    if (telephonyManager != null) {
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
    // Must stay paired with registerReceiver in onCreate; unregistering a receiver that was never
    // registered throws.
    unregisterReceiver(noisyReceiver);
    notificationManager.cancel(10000000);
    notificationManager = null;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Android calls this once every client has unbound, so the service stops itself when the last
   * client leaves.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    stopSelf();
    return super.onUnbind(intent);
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS:
        // A permanent loss stops the player and gives up focus and the Wi-Fi lock, instead of only
        // pausing.
        stopPlayback();
        break;
      // Ducking lowers the volume to 0.1 instead of pausing. AUDIOFOCUS_GAIN restores it to 0.8
      // and resumes the loaded track where it was.
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        if (isPlaying()) {
          player.setVolume(0.1f);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        if (isPlaying()) {
          pausePlayback();
        }
        break;
      // Every gain sets the volume to 0.8 and starts playback, including after a transient loss
      // that had paused it.
      case AudioManager.AUDIOFOCUS_GAIN:
        player.setVolume(0.8f);
        if (wifiLock != null && !wifiLock.isHeld()) {
          wifiLock.acquire();
        }
        player.setPlayWhenReady(true);
        break;
    }
  }

  /**
   * Reads the field once into a local and returns false while no player exists.
   */
  public boolean isPlaying() {
    SimpleExoPlayer current = player;
    if (current != null) {
      return current.isPlaying();
    }
    return false;
  }

  /**
   * Wraps from the last track to the first: with 3 tracks, index 2 becomes 0. An empty list also
   * gives index 0, and get(0) throws, which is only logged.
   */
  public void playNext() {
    try {
      if (currentIndex < playlist.size() - 1)
        currentIndex++;
      else
        currentIndex = 0;
      currentMusic = playlist.get(currentIndex);
      startPlayback();
    } catch (Exception e) {
      Logger.d(e.toString());
    }

  }

  public void playPrevious() {
    try {
      // Wraps from the first track to the last: with 3 tracks, index 0 gives (3) - 1 = 2. With an
      // empty list the index becomes -1 and get throws; the index stays -1 until playNext resets
      // it to 0.
      currentIndex = (currentIndex > 0 ? currentIndex : playlist.size()) - 1;
      currentMusic = playlist.get(currentIndex);
      startPlayback();
    } catch (Exception e) {
      Logger.d(e.toString());
    }
  }

  /**
   * No try block here, so a position outside the list throws to the caller.
   */
  public void startMusicService(List<Music> items, int position) {
    playlist = items;
    currentIndex = position;
    currentMusic = playlist.get(currentIndex);
    startPlayback();
  }

  /**
   * Touches neither audio focus nor the Wi-Fi lock, only playWhenReady, then refreshes the
   * notification so the play/pause icon matches.
   */
  public void togglePlayPause() {
    if (player.isPlaying()) {
      player.setPlayWhenReady(false);
    } else {
      player.setPlayWhenReady(true);
    }
    showNotification();
  }

  /**
   * Keeps the prepared media and position, so setPlayWhenReady(true) resumes the same spot.
   */
  public void pausePlayback() {
    player.setPlayWhenReady(false);
    audioManager.abandonAudioFocus(this);
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  /**
   * Unlike pausePlayback, this stops the player itself rather than only clearing playWhenReady.
   */
  public void stopPlayback() {
    player.stop(false);
    audioManager.abandonAudioFocus(this);
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  /**
   * Loads currentMusic into the player and starts it; a saved .mp3 file always wins over
   * streaming.
   */
  public void startPlayback() {
    try {
      if (wifiLock != null && !wifiLock.isHeld()) {
        wifiLock.acquire();
      }
      // Tracks with this id prefix and no URL yet need a stream URL from the API before they can
      // stream.
      if (currentMusic.getId().startsWith("NhacVn_") && currentMusic.getUrl().isEmpty()) {
        Context appContext = getApplicationContext();
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
          dir = appContext.getExternalFilesDir("FreeMusicDown");
          if (!dir.exists()) {
            dir.mkdir();
          }
        } else {
          dir = appContext.getFilesDir();
        }
        // The file name is derived from the track name and id, as downloads save it, so both
        // branches look for the same downloaded file.
        String filePath = dir.getAbsolutePath() + "/" + currentMusic.getName() + "_" + currentMusic.getId() + ".mp3";
        File file = new File(filePath);
        if (!file.exists()) {
          // The stream URL is requested first; playback continues in onResponse
          String id = currentMusic.getId();
          // The part after the first underscore is sent as the id; an id with nothing after the
          // underscore throws, and the catch releases the lock.
          apiClient.getForm("http://api.nhac.vn/client/song/listen?profile_id=1&id=" + id.split("_")[1],
              new HashMap<>(), 10);
          // Request code 10 is what onResponse checks to recognize this reply.
          apiClient.listener = this;
          // Returns with the Wi-Fi lock still held; onResponse calls startPlayback again once a
          // URL arrives.
          return;
        }
        player.prepare(buildMediaSource(getBaseContext(), Uri.fromFile(file)));
      } else {
        // Reached on the second pass after onResponse too, because the URL is now non-empty.
        Context appContext = getApplicationContext();
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
          dir = appContext.getExternalFilesDir("FreeMusicDown");
          if (!dir.exists()) {
            dir.mkdir();
          }
        } else {
          dir = appContext.getFilesDir();
        }
        // For a track named Song with id 42 this gives <dir>/Song_42.mp3, the same path as the
        // first branch.
        String filePath = dir.getAbsolutePath() + "/" + currentMusic.getName() + "_" + currentMusic.getId() + ".mp3";
        File file = new File(filePath);
        if (file.exists()) {
          player.prepare(buildMediaSource(getBaseContext(), Uri.fromFile(file)));
        } else {
          player.prepare(buildMediaSource(getBaseContext(), currentMusic.getUri()));
        }
      }
      // The player starts as soon as the new source is prepared; no audio focus is requested here.
      player.setPlayWhenReady(true);
    } catch (Exception e) {
      e.printStackTrace();
      // The Wi-Fi lock taken above is given back.
      if (wifiLock != null && wifiLock.isHeld()) {
        wifiLock.release();
      }
    }
  }

  /**
   * Channel id and name are both the app_name string, so every builder that uses that string posts
   * to this channel.
   */
  public final void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
          getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Static entry for code that holds a service reference and wants the notification redrawn.
   */
  public static void refreshNotification(MusicService service) {
    service.showNotification();
  }

  /**
   * Loads the track thumbnail asynchronously and then replaces the foreground notification with
   * the track's name, description and a play/pause button.
   */
  public final void showNotification() {
    try {
      createNotificationChannel();
      RequestManager requestManager = Glide.with(this);
      RequestBuilder<Bitmap> request = requestManager.asBitmap();
      // A null currentMusic throws here and is only logged; the callbacks below run later, outside
      // this try block.
      request = request.load(currentMusic.getThumb());
      RequestBuilder<Bitmap> placeholderRequest = request.placeholder(R.mipmap.ic_launcher);
      CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable resource) {
              final RemoteViews customView = new RemoteViews(getPackageName(),
                  R.layout.layout_notification);
              customView.setTextViewText(R.id.tvName, currentMusic.getName());
              customView.setTextViewText(R.id.tvDesc, currentMusic.getDesc());
              customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
              // The button sends PAUSE_ACTION back to onStartCommand, which calls togglePlayPause.
              customView.setOnClickPendingIntent(R.id.ivPlay,
                  createActionIntent(MusicService.this, "com.free.musicz.download.PAUSE_ACTION"));
              // Shows the pause icon while playing and the play icon otherwise, read at build
              // time.
              customView.setImageViewResource(R.id.ivPlay,
                  isPlaying() ? R.drawable.ico_pause : R.drawable.ico_play);
              final int currentApiVersion = Build.VERSION.SDK_INT;
              final NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
              notification.setSmallIcon(R.drawable.ic_notification);
              notification.setCustomContentView(customView);
              notification.setContentIntent(PendingIntent.getActivity(
                  getApplicationContext(),
                  0,
                  new Intent(getApplicationContext(), MainActivity.class),
                  PendingIntent.FLAG_UPDATE_CURRENT));
              notification.setShowWhen(false);
              notification.setOnlyAlertOnce(true);
              notification.setOngoing(true);
              notification.setPriority(NotificationCompat.PRIORITY_MAX);
              notification.setSound(null);
              if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
              }
              // The same id as the welcome notification, so this one replaces it and the service
              // stays in the foreground.
              startForeground(10000000, notification.build());
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
              final RemoteViews customView = new RemoteViews(getPackageName(),
                  R.layout.layout_notification);
              customView.setTextViewText(R.id.tvName, currentMusic.getName());
              customView.setTextViewText(R.id.tvDesc, currentMusic.getDesc());
              try {
                customView.setImageViewBitmap(R.id.ivThumb, resource);
              } catch (Exception e) {
                customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
              }

              customView.setOnClickPendingIntent(R.id.ivPlay, createActionIntent(MusicService.this, "com.free.musicz.download.PAUSE_ACTION"));
              customView.setImageViewResource(R.id.ivPlay, isPlaying() ? R.drawable.ico_pause : R.drawable.ico_play);
              final int currentApiVersion = Build.VERSION.SDK_INT;
              final NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
              notification.setSmallIcon(R.drawable.ic_notification);
              notification.setCustomContentView(customView);
              notification.setContentIntent(PendingIntent.getActivity(
                  getApplicationContext(),
                  0,
                  new Intent(getApplicationContext(), MainActivity.class),
                  PendingIntent.FLAG_UPDATE_CURRENT));
              notification.setShowWhen(false);
              notification.setOnlyAlertOnce(true);
              notification.setOngoing(true);
              notification.setPriority(NotificationCompat.PRIORITY_MAX);
              notification.setSound(null);
              if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
              }
              startForeground(10000000, notification.build());
            }

            // Nothing to undo when Glide clears the target; the posted notification keeps its own
            // copy of the views.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
          };
      placeholderRequest.into(target);
    } catch (Exception e) {
      Logger.d(e.toString());
    }
  }

  /**
   * Builds an explicit intent to this service with the given action.
   */
  public static PendingIntent createActionIntent(MusicService service, String action) {
    ComponentName component = new ComponentName(service, MusicService.class);
    Intent intent = new Intent(action);
    intent.setComponent(component);
    // Request code and flags are both 0; intents that differ only in action still give separate
    // PendingIntents, because the action is part of intent equality.
    return PendingIntent.getService(service, 0, intent, 0);
  }

  public final MediaSource buildMediaSource(Context context, Uri uri) {
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, MusicService.class.getSimpleName()), bandwidthMeter);
    DefaultHlsExtractorFactory extractorsFactory = new DefaultHlsExtractorFactory(1, true);
    String uriString = uri.toString();
    // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: progressive
    int type;
    if (uriString.contains(".mpd")) {
      type = 0;
    } else if (uriString.contains(".ism") || uriString.contains(".isml")) {
      type = 1;
    } else if (uriString.contains(".m3u8")) {
      type = 2;
    } else {
      type = 3;
    }
    switch (type) {
      case 0:
        // The DASH and SmoothStreaming factories take a chunk-source factory built with the
        // context argument and a second factory used for the manifest.
        DashMediaSource.Factory dashFactory =
            new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(new DefaultDataSourceFactory(context, bandwidthMeter, new DefaultHttpDataSourceFactory("User-Agent", bandwidthMeter))),
                dataSourceFactory);
        return dashFactory.createMediaSource(uri);
      case 1:
        SsMediaSource.Factory ssFactory =
            new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(new DefaultDataSourceFactory(context, bandwidthMeter, new DefaultHttpDataSourceFactory("User-Agent", bandwidthMeter))), dataSourceFactory);
        return ssFactory.createMediaSource(uri);
      case 2:
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
        hlsFactory.setExtractorFactory(extractorsFactory);
        return hlsFactory.createMediaSource(uri);
      case 3:
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
        return factory.createMediaSource(uri);
      // Never reached, since the checks above always set type to a value from 0 to 3.
      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }
  }

  /**
   * A failed stream-URL request is ignored, so that track does not start.
   */
  @Override
  public void onError(ANError error, int code) {

  }

  /**
   * Handles the stream-URL reply sent by startPlayback under request code 10.
   */
  @Override
  public void onResponse(JSONObject resp, int code) {
    if (code == 10) {
      final JSONObject jsData = resp.optJSONObject("data");
      // A reply without a data object or a streaming address leaves the track unloaded.
      if (jsData == null || jsData.optString("streaming_url").isEmpty()) {
        return;
      }
      // URL and URI are both set: the URL makes startPlayback skip the API branch, and the URI is
      // what it streams.
      currentMusic.setUrl(jsData.optString("streaming_url"));
      currentMusic.setUri(Uri.parse(currentMusic.getUrl()));
      // Writes the updated track back so that revisiting this index later streams without asking
      // the API again.
      playlist.set(currentIndex, currentMusic);
      startPlayback();
    }
  }

  /**
   * No request in this service expects an array reply, so this callback does nothing.
   */
  @Override
  public void onResponse(JSONArray response, int code) {
  }
}
