package com.minelor.engine.consts;

/**
 * The store channel the game is built for.
 */
public enum PlatformChannel {
	gp_android
}
