// Stand-in for the AndEngine multi-touch extension: thrown where multi-touch is not supported.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
}
