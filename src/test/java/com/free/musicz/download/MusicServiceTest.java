/*
 * Drives MusicService directly. Notification actions arrive through onStartCommand, phone calls
 * through the shadow TelephonyManager's call state, audio focus through the listener recorded by
 * the shadow AudioManager, and track ends through idling the main looper past the track's
 * duration. PlayerTest.tracks and PlayerTest.ready supply playlists and wait for playback. Other
 * tests feed stream-address replies straight to onResponse, walk one-track and empty playlists,
 * and collect PlaybackStateEvent states to check that errors and unknown player states end as 5.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.androidnetworking.AndroidNetworking;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.service.MusicService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.player.PlaybackStateEvent;
import app.player.PlaybackStateListener;

public class MusicServiceTest extends TestSupport {
    /**
     * Filled by onState while this test object is registered on EventBus.
     */
    final List<Integer> states = new ArrayList<>();

    @Subscribe
    public void onState(PlaybackStateEvent event) {
        states.add(event.state);
    }

    static void action(MusicService service, String name) {
        // Action names are prefixed with com.free.musicz.download., and idling the looper runs
        // whatever the command posted before the test checks state.
        service.onStartCommand(new Intent("com.free.musicz.download." + name), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void call(MusicService service, int state) {
        // Changing the shadow's call state notifies the service's listener, which runs when the
        // looper idles.
        shadowOf(service.telephonyManager).setCallState(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationActionsFocusCallsAndTrackEndsDrivePlayback() throws Exception {
        ArrayList<Music> list = PlayerTest.tracks(3);
        // startCommand(0, 1) must put the service in the foreground with a notification before any
        // track is loaded.
        MusicService service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        service.startMusicService(list, 0);
        PlayerTest.ready(service);

        action(service, "NEXT_ACTION");
        PlayerTest.ready(service);
        assertEquals(list.get(1).getId(), service.currentMusic.getId());
        action(service, "PREVIOUS_ACTION");
        PlayerTest.ready(service);
        assertEquals(0, service.currentIndex);
        action(service, "PAUSE_ACTION");
        assertFalse(service.isPlaying());
        // PAUSE_ACTION toggles, so a second press resumes playback.
        action(service, "PAUSE_ACTION");
        assertTrue(service.isPlaying());

        // A ringing call pauses playback, and the return to idle resumes it.
        call(service, TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.isPlaying());
        call(service, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service.isPlaying());

        // Idling for the whole track duration lets the track end, and the service moves on to
        // index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.player.getDuration()));
        PlayerTest.ready(service);
        assertEquals(list.get(1).getId(), service.currentMusic.getId());

        AudioManager.OnAudioFocusChangeListener focus = shadowOf(service.audioManager).getLastAudioFocusRequest().listener;
        // Plays 5 seconds in first, so the position compared after focus returns lies past the
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.isPlaying());
        long at = service.player.getCurrentPosition();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        PlayerTest.ready(service);
        assertTrue(service.isPlaying());
        assertEquals(at, service.player.getCurrentPosition()); // resumed, not restarted
        // The wifi lock stays held while playback resumes.
        assertTrue(service.wifiLock.isHeld());
        // Unlike the transient loss above, a permanent loss takes the player to playback state 1
        // and stops playback.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(1, service.player.getPlaybackState());
        assertFalse(service.isPlaying());
    }

    @Test
    public void streamAddressReplyWithoutDataOrAddressIsNotAskedAgain() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Music track = new Music();
        track.setId("NhacVn_1");
        track.setUrl("");
        service.playlist = new ArrayList<>(List.of(track));
        service.currentMusic = track;
        // Neither a reply without data nor one with empty data may start another request or change
        // the track's url.
        service.onResponse(new JSONObject(), 10);
        service.onResponse(new JSONObject("{\"data\":{}}"), 10);
        // pending must stay 0, meaning neither reply queued a new request.
        assertEquals(0, AndroidNetworking.pending.get());
        assertEquals("", track.getUrl());
    }

    @Test
    public void nextAndPreviousStayInsideOneTrackAndSurviveAnEmptyList() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ArrayList<Music> one = PlayerTest.tracks(1);
        service.startMusicService(one, 0);
        // With one track, next and previous both stay on index 0.
        service.playNext();
        assertEquals(0, service.currentIndex);
        service.playPrevious();
        assertEquals(0, service.currentIndex);
        assertEquals(one.get(0).getId(), service.currentMusic.getId());
        // With the playlist emptied, next and previous must not throw, and the current track is
        // kept.
        service.playlist = new ArrayList<>();
        service.playNext();
        service.playPrevious();
        assertEquals(one.get(0).getId(), service.currentMusic.getId());
    }

    @Test
    public void unknownStatesAndErrorsBecomeState5() throws Exception {
        // Registers this object's onState, so every PlaybackStateEvent is recorded in states.
        EventBus.getDefault().register(this);
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Music missing = new Music();
        missing.setId("Jamendo_999");
        missing.setName("missing");
        // /media/999.mp3 is not served, so playback fails and the service posts state 5.
        missing.setUri(Uri.parse(TestSupport.server.url() + "/media/999.mp3"));
        service.startMusicService(new ArrayList<>(List.of(missing)), 0);
        TestSupport.waitUntil(() -> states.contains(5));
        // Player state 7 is not a state the listener handles; it must set playType to 5 and post 5
        // again.
        new PlaybackStateListener(service).onPlayerStateChanged(true, 7);
        assertEquals(5, service.playType);
        assertEquals(5, (int) states.get(states.size() - 1));
    }
}
