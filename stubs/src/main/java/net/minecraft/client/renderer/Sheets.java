/*
 * Stand-in for the Minecraft client class Sheets: the texture atlases and the vanilla chest
 * textures in them. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TrappedChestBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class Sheets
{
	public static final ResourceLocation CHEST_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/chest.png");
	public static final Material CHEST_TRAP_LOCATION = new Material(CHEST_SHEET, ResourceLocation.withDefaultNamespace("entity/chest/trapped"));
	public static final Material CHEST_LOCATION = new Material(CHEST_SHEET, ResourceLocation.withDefaultNamespace("entity/chest/normal"));

	/**
	 * The vanilla texture of a chest or trapped chest. The stand-in's chests are single (its
	 * ChestBlock has no type property) and it has no ender or Christmas chest textures, so only
	 * the trapped and the normal single chest are told apart.
	 */
	public static Material chooseMaterial(BlockEntity blockEntity, ChestType chestType, boolean holiday)
	{
		return blockEntity instanceof TrappedChestBlockEntity ? CHEST_TRAP_LOCATION : CHEST_LOCATION;
	}
}
