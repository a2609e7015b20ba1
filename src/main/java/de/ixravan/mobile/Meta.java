/*
 * Serializable holder for player name, version and screen width and height. It can be filled
 * through setters, through the four-value constructor or from a four-element list.
 */
package de.ixravan.mobile;

import java.io.Serializable;
import java.util.List;

public class Meta implements StreamAdapter.Meta, Serializable {

	private static final long serialVersionUID = 1L;
	String playerName=null;
	String playerVersion=null;

	@Override
	public String getPlayerName() {
		return playerName;
	}

	@Override
	public String getPlayerVersion() {
		return playerVersion;
	}

	@Override
	public int getScreenHeight() {
		return this.screenHeight;
	}

	@Override
	public int getScreenWidth() {
		return this.screenWidth;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setPlayerVersion(String playerVersion) {
		this.playerVersion = playerVersion;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public Meta(){}

	/**
	 * Width comes before height here, the reverse of the getter order above.
	 */
	public Meta(String playerName, String playerVersion, int screenWidth, int screenHeight) {
		this.playerName = playerName;
		this.playerVersion = playerVersion;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	int screenWidth;
	int screenHeight;

	/**
	 * The list must hold name, version, width and height in that order, typed String, String,
	 * Integer, Integer. A shorter list throws IndexOutOfBoundsException, a wrong type throws
	 * ClassCastException, and a null width or height throws NullPointerException on unboxing.
	 */
	public Meta(List cfg) {
		playerName = (String) cfg.get(0);
		playerVersion = (String) cfg.get(1);
		screenWidth = (Integer) cfg.get(2);
		screenHeight = (Integer) cfg.get(3);
	}

}
