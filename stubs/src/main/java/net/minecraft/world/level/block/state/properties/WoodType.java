/*
 * Stand-in for the Minecraft host record WoodType: the name, block set and sound of a kind of wood.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.world.level.block.SoundType;

public record WoodType(String name, BlockSetType setType, SoundType soundType)
{
	public static final WoodType OAK = new WoodType("oak", BlockSetType.OAK, SoundType.WOOD);
	public static final Codec<WoodType> CODEC = Codec.STRING.comapFlatMap(name -> DataResult.success(new WoodType(name, BlockSetType.OAK, SoundType.WOOD)), WoodType::name);

	public WoodType(String name, BlockSetType setType)
	{
		this(name, setType, SoundType.WOOD);
	}

	/**
	 * The stand-in keeps no list of wood types; the type is given back as it is.
	 */
	public static WoodType register(WoodType type)
	{
		return type;
	}
}
