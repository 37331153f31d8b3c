/*
 * Stand-in for the Minecraft client class BakedQuad: one baked face with its vertex data, tint,
 * direction and sprite. It keeps what it is given and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad
{
	protected final int[] vertices;
	protected final int tintIndex;
	protected final Direction direction;
	protected final TextureAtlasSprite sprite;
	private final boolean shade;

	public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade)
	{
		this.vertices = vertices;
		this.tintIndex = tintIndex;
		this.direction = direction;
		this.sprite = sprite;
		this.shade = shade;
	}

	public Direction getDirection()
	{
		return this.direction;
	}

	public TextureAtlasSprite getSprite()
	{
		return this.sprite;
	}
}
