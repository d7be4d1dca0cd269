/*
 * Four initialisation stages: not started, running, and two outcomes.
 */
package app.install;

public enum InitState {
    NOT_INITIALIZED, INITIALIZING, SUCCESS, ERROR
}
