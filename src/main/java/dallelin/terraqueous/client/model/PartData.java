/*
 * Describes one model part: its name, its model location at block/<prefix>/<name> in the mod's
 * namespace, its default texture, the set of rotations it reports, and whether it is UV-locked.
 * Pergola parts default to the pergola texture and two rotations. Planter parts always use the
 * flowerpot texture, full horizontal rotation and UV lock. The chainable setters change and return
 * the same object.
 */
package dallelin.terraqueous.client.model;

import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.model.IPartData;
import dallelin.terraqueous.Terraqueous;

public class PartData implements IPartData
{
	private static final String PERGOLA_TEXTURE = Terraqueous.IDSTRING.apply("block/pergola");
	private static final String PLANTER_TEXTURE = Terraqueous.IDSTRING.apply("block/flowerpot");

	private final String name;
	private final ResourceLocation location;
	private final String texture;
	private boolean fullRotation = false;
	private boolean noRotation = false;
	private boolean uvlock = false;

	private PartData(String name, String prefix, String texture)
	{
		this.name = name;
		this.location = Terraqueous.RESOURCE.apply("block/%s/%s".formatted(prefix, name));
		this.texture = texture;
	}

	static PartData pergola(String name)
	{
		return pergola(name, PERGOLA_TEXTURE);
	}

	static PartData pergola(String name, String texture)
	{
		return new PartData(name, "pergola", texture);
	}

	static PartData planter(String name)
	{
		return new PartData(name, "planter", PLANTER_TEXTURE).fullRotation().uvlock();
	}

	/**
	 * noRotation and fullRotation clear each other, so whichever is called last decides the mode.
	 */
	PartData noRotation()
	{
		this.noRotation = true;
		this.fullRotation = false;
		return this;
	}

	PartData fullRotation()
	{
		this.noRotation = false;
		this.fullRotation = true;
		return this;
	}

	private PartData uvlock()
	{
		this.uvlock = true;
		return this;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public ResourceLocation getLocation()
	{
		return this.location;
	}

	public String getDefaultTexture()
	{
		return texture;
	}

	private static final BlockModelRotation[] NORMAL = new BlockModelRotation[]{BlockModelRotation.X0_Y0, BlockModelRotation.X0_Y90};

	public BlockModelRotation[] getRotations()
	{
		// Full rotation gives HORIZONTALS and no rotation gives NONE. The default gives NORMAL:
		// unrotated plus a quarter turn about Y.
		return this.fullRotation ? HORIZONTALS : this.noRotation ? NONE : NORMAL;
	}

	public boolean isUvLocked()
	{
		return this.uvlock;
	}
}
