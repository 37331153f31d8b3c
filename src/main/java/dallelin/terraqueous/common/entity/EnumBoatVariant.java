package dallelin.terraqueous.common.entity;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

import dallelin.terraqueous.api.plant.PlantAPI;

/**
 * One boat per wood of the mod's trees. The name picks the texture and model layer
 * ("terraqueous:boat/<name>"); raft variants use the flat raft geometry instead of a hull.
 */
public enum EnumBoatVariant implements StringRepresentable
{
	APPLE(PlantAPI.TreeType.APPLE, false),
	CHERRY(PlantAPI.TreeType.CHERRY, false),
	ORANGE(PlantAPI.TreeType.ORANGE, false),
	PEAR(PlantAPI.TreeType.PEAR, false),
	PEACH(PlantAPI.TreeType.PEACH, false),
	MANGO(PlantAPI.TreeType.MANGO, false),
	LEMON(PlantAPI.TreeType.LEMON, false),
	PLUM(PlantAPI.TreeType.PLUM, false),
	COCONUT(PlantAPI.TreeType.COCONUT, false),
	// Banana stems are soft and straight, like bamboo, so they make rafts.
	BANANA(PlantAPI.TreeType.BANANA, true),
	MULBERRY(PlantAPI.TreeType.MULBERRY, false);

	public static final Codec<EnumBoatVariant> CODEC = StringRepresentable.fromEnum(EnumBoatVariant::values);

	private final PlantAPI.TreeType treeType;
	private final boolean raft;

	private EnumBoatVariant(PlantAPI.TreeType treeType, boolean raft)
	{
		this.treeType = treeType;
		this.raft = raft;
	}

	public String getName()
	{
		return this.treeType.getSerializedName();
	}

	@Override
	public String getSerializedName()
	{
		return getName();
	}

	public PlantAPI.TreeType getTreeType()
	{
		return this.treeType;
	}

	public boolean isRaft()
	{
		return this.raft;
	}

	/**
	 * An unknown name gives the first variant, so a damaged save still loads a boat.
	 */
	public static EnumBoatVariant byName(String name)
	{
		for (EnumBoatVariant variant : values()) if (variant.getName().equals(name)) return variant;
		return values()[0];
	}

	public static EnumBoatVariant byId(int id)
	{
		EnumBoatVariant[] values = values();
		return (id >= 0 && id < values.length) ? values[id] : values[0];
	}
}
