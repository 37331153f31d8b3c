/*
 * Stand-in for the Minecraft host record BlockSetType: the name of a set of doors, trapdoors,
 * buttons and plates. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record BlockSetType(String name)
{
	public static final BlockSetType OAK = new BlockSetType("oak");
	public static final Codec<BlockSetType> CODEC = Codec.STRING.comapFlatMap(name -> DataResult.success(new BlockSetType(name)), BlockSetType::name);

	/**
	 * The stand-in keeps no list of block set types; the type is given back as it is.
	 */
	public static BlockSetType register(BlockSetType type)
	{
		return type;
	}
}
