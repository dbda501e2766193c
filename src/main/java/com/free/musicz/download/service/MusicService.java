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
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.RemoteViews;

import com.free.musicz.download.R;
import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.model.Music;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import d.h.e.o;

import f.c.a.i_2;
import f.c.a.r.i.c_2;
import app.equalizer.EqualizerSettings;
import app.equalizer.BandSettings;
import app.equalizer.EqualizerState;
import app.api.MusicApi;
import app.player.AudioEffectListener;
import app.player.PlaybackStateListener;
import app.util.PrefsHelper;
import f.g.b.b.c0;
import f.g.b.b.e0;
import f.g.b.b.i1.h0.h_2;
import f.g.b.b.m1.q;
import f.g.b.b.m1.s;
import f.g.b.b.n1.a0;
import f.g.b.b.p;
import f.g.b.b.q0;
import f.g.b.b.r;
import f.g.b.b.w;
import f.g.b.b.w0;
import f.g.b.b.y;
import f.g.d.c0.t;
import f.g.d.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background playback service that owns the player, audio effects, audio focus, call handling and
 * the foreground notification. Clients bind through LocalBinder, and unbinding stops the service.
 */
public class MusicService extends Service implements
        AudioManager.OnAudioFocusChangeListener,
        q0.a,
        MusicApi.Callback {

  public IBinder binder = new LocalBinder();

  public TelephonyManager telephonyManager;

  public boolean wasPlayingBeforeCall = false;

  public AudioManager audioManager;

  public WifiManager.WifiLock wifiLock;

  public w0 player;

  public BassBoost bassBoost;

  public PresetReverb presetReverb;

  public Equalizer equalizer;

  public f.g.b.b.m1.o bandwidthMeter;

  public o notificationManager;

  public int currentIndex = 0;

  public int repeatMode = 1;

  public Music currentMusic;

  public MusicApi apiClient;

  public List<Music> playlist;

  public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      pausePlayback();
    }
  };

  public PhoneStateListener phoneStateListener = new PhoneStateListener() {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
      switch (state) {
        case TelephonyManager.CALL_STATE_OFFHOOK:
        case TelephonyManager.CALL_STATE_RINGING:
          // Offhook and ringing both pause. The flag records that playback was active, so an idle
          // state resumes only what the call interrupted.
          if (isPlaying()) {
            wasPlayingBeforeCall = true;
            pausePlayback();
          }
          break;
        case TelephonyManager.CALL_STATE_IDLE:
          if (wasPlayingBeforeCall) {
            wasPlayingBeforeCall = false;
            // Playback is paused at this point, so toggling starts it again.
            togglePlayPause();
          }
          break;
      }
    }
  };

  public class LocalBinder extends Binder {
  }

  public static void loadEqualizerSettings(MusicService service) {
    j_2 gson = new j_2();
    String saved = PrefsHelper.getInstance().get("equalizer", String.class);
    // Empty preferences parse as "{}", giving a BandSettings with default field values instead of
    // a parse failure.
    String json = saved.isEmpty() ? "{}" : saved;
    Object parsed = gson.a(json, BandSettings.class);
    Class<?> wrapper = t.a.get(BandSettings.class);
    BandSettings bandSettings = (BandSettings) (wrapper != null ? wrapper : BandSettings.class).cast(parsed);
    EqualizerSettings settings = new EqualizerSettings();
    settings.bassStrength = bandSettings.bassStrength;
    settings.presetPosition = bandSettings.presetPosition;
    settings.reverbPreset = bandSettings.reverbPreset;
    settings.bandLevels = bandSettings.bandLevels;
    // Marks the shared equalizer state as enabled and loaded before any effect reads it.
    EqualizerState.enabled = true;
    EqualizerState.loaded = true;
    EqualizerState.bassStrength = settings.bassStrength;
    EqualizerState.presetPosition = settings.presetPosition;
    EqualizerState.reverbPreset = settings.reverbPreset;
    EqualizerState.bandLevels = settings.bandLevels;
    EqualizerState.settings = settings;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    final Context context = getApplicationContext();
    Context meterContext = context == null ? null : context.getApplicationContext();
    // Initial bitrate estimates per network type, picked by the country's group
    String countryCode = a0.a(context);
    // Countries without an entry fall back to group 2 for every network type.
    int[] groupIndices = f.g.b.b.m1.o.n.get(countryCode);
    if (groupIndices == null) {
      groupIndices = new int[]{2, 2, 2, 2};
    }
    // Keys are network types, and each value is an initial bitrate estimate. Key 0 is fixed at
    // 1,000,000, and key 7 reuses the first table.
    SparseArray<Long> initialBitrates = new SparseArray<>(6);
    initialBitrates.append(0, 1000000L);
    initialBitrates.append(2, f.g.b.b.m1.o.o_2[groupIndices[0]]);
    initialBitrates.append(3, f.g.b.b.m1.o.p[groupIndices[1]]);
    initialBitrates.append(4, f.g.b.b.m1.o.q[groupIndices[2]]);
    initialBitrates.append(5, f.g.b.b.m1.o.r[groupIndices[3]]);
    initialBitrates.append(7, f.g.b.b.m1.o.o_2[groupIndices[0]]);
    bandwidthMeter = new f.g.b.b.m1.o(
        meterContext,
            initialBitrates,
            2000,
            f.g.b.b.n1.e_2.a,
            true
    );
    notificationManager = new o(this);
    wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
        .createWifiLock(WifiManager.WIFI_MODE_FULL, "mcScPAmpLock");

    wasPlayingBeforeCall = false;

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

    apiClient = new MusicApi();
    playlist = new ArrayList<>();

    f.b.a.b(true);
    player = new w0(getApplicationContext(),
            new y(getApplicationContext()),
            new f.g.b.b.k1.c_2(getApplicationContext()),
            new w(),
            f.g.b.b.m1.o.a(getApplicationContext()),
            new f.g.b.b.z0.a(f.g.b.b.n1.e_2.a), f.g.b.b.n1.e_2.a,
            a0.a());

    player.d();
    player.m.b.add(new AudioEffectListener(this));
    player.d();
    player.c.h.addIfAbsent(new r.a(new PlaybackStateListener(this)));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Focus is requested on every start command, including the notification buttons. If focus is
    // refused, playback is stopped before the action runs.
    int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
    if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      stopPlayback();
    }
    // A null intent maps to "", which matches no case and skips the notification. Only an intent
    // whose action is null (a plain start) builds the foreground notification.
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
      try {
        createNotificationChannel();
        final RemoteViews customView = new RemoteViews(getPackageName(), R.layout.layout_notification_app);
        customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
        customView.setTextViewText(R.id.tvName, getString(R.string.app_name));
        customView.setTextViewText(R.id.tvDesc, "Welcome to " + getString(R.string.app_name));
        final int currentApiVersion = Build.VERSION.SDK_INT;
        final d.h.e.i_2 notification = new d.h.e.i_2(getApplicationContext(), getString(R.string.app_name));
        notification.N.icon = R.drawable.ic_notification;
        notification.F = customView;
        notification.f = PendingIntent.getActivity(
            this,
            0,
            new Intent(this, MainActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT);
        notification.m = false;
        notification.a(8, true);
        notification.a(2, true);
        notification.l = 2;
        notification.a((Uri) null);
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
          notification.D = 1;
        }
        // Every notification uses the id 10000000, so each call replaces the previous one.
        // onDestroy cancels that same id.
        startForeground(10000000, notification.a());
      } catch (Exception e) {
        f.k.a.e_2.a(e.toString());
      }
    }
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // Playback is paused first so focus and the Wi-Fi lock are given up before the player is torn
    // down.
    pausePlayback();
    w0 pl = player;
    pl.d();
    p noisyManager = pl.n_3;
    if (noisyManager.c) {
      noisyManager.a.unregisterReceiver(noisyManager.b);
      noisyManager.c = false;
    }
    pl.o.a(true);
    pl.p.a = false;
    c0 playerImpl = pl.c;
    Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(playerImpl)) + " ["
        + "ExoPlayerLib/2.11.1" + "] [" + a0.e + "] [" + e0.a() + "]");
    playerImpl.f_4.i();
    playerImpl.e.removeCallbacksAndMessages(null);
    playerImpl.t_2 = playerImpl.a(false, false, false, 1);
    pl.b();
    Surface surface = pl.s;
    if (surface != null) {
      if (pl.t_2) {
        surface.release();
      }
      pl.s = null;
    }
    f.g.b.b.i1.t mediaSource = pl.C;
    if (mediaSource != null) {
      mediaSource.a(pl.m);
      pl.C = null;
    }
    if (pl.I) {
      throw null;
    }
    pl.l.a(pl.m);
    pl.D = Collections.emptyList();
    player.d();
    player.c.b(this);
    // Effects are created elsewhere and may still be null here.
    if (equalizer != null) {
      equalizer.release();
    }
    if (bassBoost != null) {
      bassBoost.release();
    }
    if (presetReverb != null) {
      presetReverb.release();
    }
    // Cleared so the next service instance creates its effects again.
    EqualizerState.initialized = false;
    if (telephonyManager != null) {
      // Stops call-state callbacks, which would otherwise reach the released player.
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
    // Pairs with the registration in onCreate. Unregistering twice throws.
    unregisterReceiver(noisyReceiver);
    notificationManager.a(10000000);
    notificationManager = null;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // The service stops as soon as the last client unbinds, even while playing.
    stopSelf();
    return super.onUnbind(intent);
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS:
        // A permanent loss stops the player instead of pausing, and gives up focus and the Wi-Fi
        // lock.
        stopPlayback();
        break;
      // Ducking lowers the volume to 0.1 instead of pausing. AUDIOFOCUS_GAIN restores it to 0.8
      // and restarts playback.
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        if (isPlaying()) {
          player.a(0.1f);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        if (isPlaying()) {
          pausePlayback();
        }
        break;
      case AudioManager.AUDIOFOCUS_GAIN:
        player.a(0.8f);
        startPlayback();
        break;
    }
  }

  public boolean isPlaying() {
    r current = player;
    if (current != null) {
      return current.G();
    }
    return false;
  }

  public void playNext() {
    try {
      // Moves forward and wraps from the last track back to 0. On an empty playlist the index
      // becomes 0, and get(0) throws into the catch.
      if (currentIndex < playlist.size() - 1)
        currentIndex++;
      else
        currentIndex = 0;
      currentMusic = playlist.get(currentIndex);
      startPlayback();
    } catch (Exception e) {
      f.k.a.e_2.a(e.toString());
    }

  }

  public void playPrevious() {
    try {
      // Steps back with wrap-around. With 5 tracks, index 0 becomes 4 and index 3 becomes 2. On an
      // empty playlist this computes -1, and the get throws into the catch below.
      currentIndex = (currentIndex > 0 ? currentIndex : playlist.size()) - 1;
      currentMusic = playlist.get(currentIndex);
      startPlayback();
    } catch (Exception e) {
      f.k.a.e_2.a(e.toString());
    }
  }

  public void togglePlayPause() {
    if (player.G()) {
      player.a(false);
    } else {
      player.a(true);
    }
    player.x();
    showNotification();
  }

  /**
   * Pausing releases the Wi-Fi lock and audio focus. startPlayback re-acquires the lock but does
   * not request focus.
   */
  public void pausePlayback() {
    player.a(false);
    audioManager.abandonAudioFocus(this);
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  public void stopPlayback() {
    player.c(false);
    audioManager.abandonAudioFocus(this);
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  public void startPlayback() {
    try {
      if (wifiLock != null && !wifiLock.isHeld()) {
        wifiLock.acquire();
      }
      // Tracks with this prefix and an empty URL have no stream address yet. It must be fetched
      // before they can play, unless a downloaded copy exists.
      if (currentMusic.getId().startsWith("NhacVn_") && currentMusic.getUrl().isEmpty()) {
        Context appContext = getApplicationContext();
        File dir;
        // Uses app-specific external storage when it is mounted, and internal files otherwise. The
        // same path rule must match wherever downloads are written.
        if ("mounted".equals(Environment.getExternalStorageState())) {
          dir = appContext.getExternalFilesDir("FreeMusicDown");
          // mkdir creates only the last level. The parent is the app's external files directory.
          if (!dir.exists()) {
            dir.mkdir();
          }
        } else {
          dir = appContext.getFilesDir();
        }
        // The file name is derived from the track name, so both branches look for the same
        // downloaded file. Two tracks with the same name share one file.
        String filePath = dir.getAbsolutePath() + "/" + currentMusic.getName() + ".mp3";
        File file = new File(filePath);
        if (!file.exists()) {
          // The stream URL is requested first; playback continues in onResponse
          String id = currentMusic.getId();
          // The request tag 10 must match the code checked in onResponse. The id part after the
          // first underscore is sent, so "NhacVn_123" sends "123".
          apiClient.request("http://api.nhac.vn/client/song/listen?profile_id=1&id=" + id.split("_")[1],
              new HashMap<>(), 10);
          apiClient.callback = this;
          // Returning here leaves the player idle. onResponse calls startPlayback again once the
          // URL is known.
          return;
        }
        player.a(buildMediaSource(getBaseContext(), Uri.fromFile(file)));
      } else {
        Context appContext = getApplicationContext();
        File dir;
        if ("mounted".equals(Environment.getExternalStorageState())) {
          dir = appContext.getExternalFilesDir("FreeMusicDown");
          if (!dir.exists()) {
            dir.mkdir();
          }
        } else {
          dir = appContext.getFilesDir();
        }
        String filePath = dir.getAbsolutePath() + "/" + currentMusic.getName() + ".mp3";
        File file = new File(filePath);
        if (file.exists()) {
          player.a(buildMediaSource(getBaseContext(), Uri.fromFile(file)));
        } else {
          player.a(buildMediaSource(getBaseContext(), currentMusic.getUri()));
        }
      }
      player.a(true);
    } catch (Exception e) {
      // A failure here leaves the track unloaded, and nothing is retried.
      e.printStackTrace();
    }
  }

  public final void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
          getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      notificationManager.b.createNotificationChannel(channel);
    }
  }

  public static void refreshNotification(MusicService service) {
    service.showNotification();
  }

  /**
   * The thumbnail loads asynchronously. Both callbacks build the same notification, and the
   * loaded-bitmap path falls back to the launcher icon if setting the bitmap throws.
   */
  public final void showNotification() {
    try {
      createNotificationChannel();
      f.c.a.j_2 requestManager = f.c.a.b.b(this);
      i_2 request = new i_2(requestManager.b, requestManager, Bitmap.class, requestManager.c).a(f.c.a.j_2.m);
      request.G = currentMusic.getThumb();
      request.K = true;
      i_2 placeholderRequest = (i_2) request.a(R.mipmap.ic_launcher);
      c_2 target = new c_2() {
            @Override
            public void a(Drawable resource) {
              final RemoteViews customView = new RemoteViews(getPackageName(),
                  R.layout.layout_notification);
              customView.setTextViewText(R.id.tvName, currentMusic.getName());
              customView.setTextViewText(R.id.tvDesc, currentMusic.getDesc());
              customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
              customView.setOnClickPendingIntent(R.id.ivPlay,
                  createActionIntent(MusicService.this, "com.free.musicz.download.PAUSE_ACTION"));
              // The play button icon reflects the player state at the moment the notification is
              // built.
              customView.setImageViewResource(R.id.ivPlay,
                  isPlaying() ? R.drawable.ico_pause : R.drawable.ico_play);
              final int currentApiVersion = Build.VERSION.SDK_INT;
              final d.h.e.i_2 notification = new d.h.e.i_2(getApplicationContext(), getString(R.string.app_name));
              notification.N.icon = R.drawable.ic_notification;
              notification.F = customView;
              notification.f = PendingIntent.getActivity(
                  getApplicationContext(),
                  0,
                  new Intent(getApplicationContext(), MainActivity.class),
                  PendingIntent.FLAG_UPDATE_CURRENT);
              notification.m = false;
              notification.a(8, true);
              notification.a(2, true);
              notification.l = 2;
              notification.a((Uri) null);
              if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                notification.D = 1;
              }
              startForeground(10000000, notification.a());
            }

            @Override
            public void a(Object resource, f.c.a.r.j.b transition) {
              Bitmap bitmap = (Bitmap) resource;
              final RemoteViews customView = new RemoteViews(getPackageName(),
                  R.layout.layout_notification);
              customView.setTextViewText(R.id.tvName, currentMusic.getName());
              customView.setTextViewText(R.id.tvDesc, currentMusic.getDesc());
              try {
                customView.setImageViewBitmap(R.id.ivThumb, bitmap);
              } catch (Exception e) {
                customView.setImageViewResource(R.id.ivThumb, R.mipmap.ic_launcher);
              }

              customView.setOnClickPendingIntent(R.id.ivPlay, createActionIntent(MusicService.this, "com.free.musicz.download.PAUSE_ACTION"));
              customView.setImageViewResource(R.id.ivPlay, isPlaying() ? R.drawable.ico_pause : R.drawable.ico_play);
              final int currentApiVersion = Build.VERSION.SDK_INT;
              final d.h.e.i_2 notification = new d.h.e.i_2(getApplicationContext(), getString(R.string.app_name));
              notification.N.icon = R.drawable.ic_notification;
              notification.F = customView;
              notification.f = PendingIntent.getActivity(
                  getApplicationContext(),
                  0,
                  new Intent(getApplicationContext(), MainActivity.class),
                  PendingIntent.FLAG_UPDATE_CURRENT);
              notification.m = false;
              notification.a(8, true);
              notification.a(2, true);
              notification.l = 2;
              notification.a((Uri) null);
              if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                notification.D = 1;
              }
              startForeground(10000000, notification.a());
            }

            @Override
            public void c(Drawable placeholder) {

            }
          };
      placeholderRequest.a(target, null, placeholderRequest, f.c.a.t.e_2.a);
    } catch (Exception e) {
      f.k.a.e_2.a(e.toString());
    }
  }

  public static PendingIntent createActionIntent(MusicService service, String action) {
    ComponentName component = new ComponentName(service, MusicService.class);
    Intent intent = new Intent(action);
    intent.setComponent(component);
    // Every button uses request code 0. Their PendingIntents stay distinct only because their
    // actions differ.
    return PendingIntent.getService(service, 0, intent, 0);
  }

  public final f.g.b.b.i1.t buildMediaSource(Context context, Uri uri) {
    q dataSourceFactory = new q(this, a0.a(this, MusicService.class.getSimpleName()), bandwidthMeter);
    f.g.b.b.i1.i0.f_2 extractorsFactory = new f.g.b.b.i1.i0.f_2(1, true);
    String uriString = uri.toString();
    // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: progressive
    int type;
    // The type is detected by substring anywhere in the URI, query included. The checks are tried
    // in this order, so a URI containing ".mpd" is treated as DASH even if it also contains
    // ".m3u8".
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
        DashMediaSource.Factory dashFactory =
            new DashMediaSource.Factory(new h_2.a(new q(context, bandwidthMeter, new s("User-Agent", bandwidthMeter))),
                dataSourceFactory);
        // Supplies a default manifest parser when the factory has none.
        if (dashFactory.d == null) {
          dashFactory.d = new f.g.b.b.i1.h0.k.c_2();
        }
        return new DashMediaSource(null, uri, dashFactory.b, dashFactory.d, dashFactory.a, dashFactory.e,
            dashFactory.c, dashFactory.f_4, dashFactory.g, false, null, null);
      case 1:
        SsMediaSource.Factory ssFactory =
            new SsMediaSource.Factory(new f.g.b.b.i1.j0.b.a(new q(context, bandwidthMeter, new s("User-Agent", bandwidthMeter))), dataSourceFactory);
        if (ssFactory.c == null) {
          ssFactory.c = new f.g.b.b.i1.j0.e.b();
        }
        return new SsMediaSource(null, uri, ssFactory.b, ssFactory.c, ssFactory.a, ssFactory.d, ssFactory.e,
            ssFactory.f_4, ssFactory.g, null, null);
      case 2:
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
        // Asserts that the factory has not been used yet, then marks it as used.
        f.b.a.b(!hlsFactory.i);
        hlsFactory.b = extractorsFactory;
        hlsFactory.i = true;
        return new HlsMediaSource(uri, hlsFactory.a, hlsFactory.b, hlsFactory.e, hlsFactory.f_4, hlsFactory.g,
            hlsFactory.d.a(hlsFactory.a, hlsFactory.g, hlsFactory.c), false, hlsFactory.h, false, null, null);
      case 3:
        // Progressive fallback for everything else, including local files from Uri.fromFile.
        f.g.b.b.i1.w.a factory = new f.g.b.b.i1.w.a(dataSourceFactory, new f.g.b.b.d1.e_2());
        return new f.g.b.b.i1.w(uri, factory.a, factory.b, factory.c, factory.d, null, factory.e, null);
      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }
  }

  @Override
  public void onError(f.b.e.a error, int code) {

  }

  @Override
  public void onResponse(JSONObject resp, int code) {
    // Only responses tagged 10, the stream URL request, are handled. Other codes are ignored.
    if (code == 10) {
      final JSONObject jsData = resp.optJSONObject("data");
      currentMusic.setUrl(jsData.optString("streaming_url"));
      currentMusic.setUri(Uri.parse(currentMusic.getUrl()));
      // After the URL is stored, the next startPlayback takes the else branch. That branch still
      // prefers a local file and otherwise streams from the stored Uri.
      playlist.set(currentIndex, currentMusic);
      startPlayback();
    }
  }

  @Override
  public void onResponse(JSONArray response, int code) {
  }
}
