/*
 * Stand-in for the Minecraft client class RenderType: a named render layer. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.renderer;

/**
 * Fixed layers are shared instances; entity layers are built anew on each call and named after
 * their texture.
 */
public class RenderType
{
	private static final RenderType SOLID = new RenderType("solid");
	private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");
	private static final RenderType CUTOUT = new RenderType("cutout");
	private static final RenderType TRANSLUCENT = new RenderType("translucent");
	private static final RenderType TRIPWIRE = new RenderType("tripwire");
	private static final RenderType GUI = new RenderType("gui");

	private final String name;

	protected RenderType(String name)
	{
		this.name = name;
	}

	public static RenderType solid()
	{
		return SOLID;
	}

	public static RenderType cutoutMipped()
	{
		return CUTOUT_MIPPED;
	}

	public static RenderType cutout()
	{
		return CUTOUT;
	}

	public static RenderType translucent()
	{
		return TRANSLUCENT;
	}

	public static RenderType tripwire()
	{
		return TRIPWIRE;
	}

	public static RenderType gui()
	{
		return GUI;
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	private static final RenderType WATER_MASK = new RenderType("water_mask");

	public static RenderType waterMask()
	{
		return WATER_MASK;
	}

	/**
	 * A render type of the entity shader for the texture, named after both.
	 */
	public static RenderType entitySolid(net.minecraft.resources.ResourceLocation location)
	{
		return new RenderType("entity_solid[" + location + "]");
	}

	public static RenderType entityCutout(net.minecraft.resources.ResourceLocation location)
	{
		return new RenderType("entity_cutout[" + location + "]");
	}

	public static RenderType entityCutoutNoCull(net.minecraft.resources.ResourceLocation location)
	{
		return new RenderType("entity_cutout_no_cull[" + location + "]");
	}

	@Override
	public boolean equals(Object other)
	{
		// Compares by name, so repeat calls for one texture give equal types; Minecraft instead
		// caches such types per texture.
		return other instanceof RenderType type && type.name.equals(this.name);
	}

	@Override
	public int hashCode()
	{
		return this.name.hashCode();
	}
}
