/*
 * Checks how input and lifecycle events reach the engine, read back from the engine log: the back
 * key, accelerometer samples, pause and resume calls, and the local push service started on screen
 * off and stopped on resume. The sensor manager shadow is kept so tests can send sensor events and
 * count registered listeners.
 */
package com.minelor.engine;

import static com.minelor.GameRun.awaitEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	private ActivityController<CustomGameActivity> controller;
	private CustomGameActivity game;
	private ShadowSensorManager sensors;
	private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void launch() {
		// The accelerometer is registered before launch so it is there whenever the game looks it
		// up.
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		controller = GameRun.launch();
		game = controller.get();
	}

	@Test
	public void backKeyGoesToTheEngine() {
		game.onBackPressed();
		awaitEngine("CommonUtils.backKeyPressed");
	}

	@Test
	public void accelerometerSendsMinusGToTheEngineWhileEnabledAndSurvivesAPause() {
		game.enableAccelerometer(true, 30);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setTimestamp(1).setValues(new float[] { 9.81f, -19.62f, 0f }).build());
		// Each axis is divided by -9.81: 9.81 gives -1, -19.62 gives 2, and 0 gives -0, a negative
		// zero.
		awaitEngine("GL2JNILib.accelerometerEvent -1 2 -0");
		game.enableAccelerometer(false, 30);
		assertTrue(sensors.getListeners().isEmpty());

		game.enableAccelerometer(true, 30);
		// Pausing unregisters the listener but keeps the enabled state, so resume registers it
		// again: exactly one listener, not two.
		controller.pause();
		assertTrue(sensors.getListeners().isEmpty());
		controller.resume();
		assertEquals(1, sensors.getListeners().size());
	}

	@Test
	public void pauseAndResumeReachTheEngineAndScreenOffStartsLocalPushesOnce() {
		controller.pause().stop();
		awaitEngine("VideoEngine.pauseJNI");
		awaitEngine("AudioEngine.pauseJNI");
		awaitEngine("CommonUtils.callLuaOnPause");

		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Two screen-off broadcasts yield one start call, so a second screen off while paused does
		// not start the service again.
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		awaitEngine("NotificationUtils.startLocalPushServiceJNI");
		assertEquals(1, Collections.frequency(GameRun.engineLog(), "NotificationUtils.startLocalPushServiceJNI"));
		assertFalse(GameRun.engineLog().contains("NotificationUtils.stopLocalPushServiceJNI"));

		// Restart and resume bring the game back: the Lua resume hook, both engines' resume calls
		// and the stop of the local push service all reach the engine.
		controller.restart().resume();
		awaitEngine("CommonUtils.callLuaOnResume");
		awaitEngine("VideoEngine.resumeJNI");
		awaitEngine("AudioEngine.resumeJNI");
		awaitEngine("NotificationUtils.stopLocalPushServiceJNI");
	}
}
