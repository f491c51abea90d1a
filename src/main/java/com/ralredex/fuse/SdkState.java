/*
 * Login progress steps in order; K9SdkImpl compares their ordinals, so the order matters.
 */
package com.ralredex.fuse;

enum SdkState {
	StateDefault, StateIniting, StateInited, StateLogining, StateLogined;
}
