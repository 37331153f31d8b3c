/*
 * Lists the stones a nether ore can sit in, each with its serialized name and matching vanilla
 * block; NETHER_BASE exposes them as the ore_base block state property.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public enum EnumOreBase implements StringRepresentable
{
	NETHERRACK( "netherrack", Blocks.NETHERRACK ),
	BASALT( "basalt", Blocks.BASALT ),
	BLACKSTONE( "blackstone", Blocks.BLACKSTONE );

	private final String name;
	private final Block block;

	public static final String PROPERTY_NAME = "ore_base";
	/**
	 * Holds all three constants; the property is built over this array, so a new constant stays
	 * out of it unless added here.
	 */
	public static final EnumOreBase[] NETHER_VALUES = new EnumOreBase[]{ NETHERRACK, BASALT, BLACKSTONE };
	public static final EnumProperty<EnumOreBase> NETHER_BASE = EnumProperty.create( PROPERTY_NAME, EnumOreBase.class, NETHER_VALUES );

	EnumOreBase(String name, Block block)
	{
		this.name = name;
		this.block = block;
	}

	@Override
	public String getSerializedName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Returns the vanilla stone this base stands for.
	 */
	public Block getBlock()
	{
		return block;
	}
}
