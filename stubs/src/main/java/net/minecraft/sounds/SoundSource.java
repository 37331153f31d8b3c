/*
 * Stand-in for the Minecraft host enum SoundSource: the volume channels sounds play on. It holds
 * only the members the mod calls.
 */
package net.minecraft.sounds;

public enum SoundSource
{
	MASTER,
	MUSIC,
	RECORDS,
	WEATHER,
	BLOCKS,
	HOSTILE,
	NEUTRAL,
	PLAYERS,
	AMBIENT,
	VOICE;
}
