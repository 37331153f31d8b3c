/*
 * Checks RenderChests.getChestTexture, which builds the chest texture path from the block's
 * registry id and the chest half. The helper registers a block under the test namespace and wraps
 * it in a bare block entity. Ids that name no known tree fall back to the apple normal texture,
 * and repeated lookups return the same object.
 */
package dallelin.terraqueous.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.junit.jupiter.api.Test;

class RenderChestsTest
{
	private static String texture(String id, ChestType type)
	{
		// Each id is registered only once per run; the identity check below fetches cherry_chest
		// by id rather than registering it again.
		Block block = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("test", id), new Block(BlockBehaviour.Properties.of()));
		return RenderChests.getChestTexture(new BlockEntity(null, BlockPos.ZERO, block.defaultBlockState()), type).texture().getPath();
	}

	@Test
	void theChestTextureIsNamedAfterTheTreeTheKindAndTheHalf()
	{
		assertEquals("entity/chest/cherry_normal", texture("cherry_chest", ChestType.SINGLE));
		assertEquals("entity/chest/plum_trapped", texture("plum_trapped_chest", ChestType.SINGLE));
		// A LEFT half adds the "_left" suffix, while SINGLE adds none.
		assertEquals("entity/chest/mango_normal_left", texture("mango_chest", ChestType.LEFT));
		// "odd_block" names no tree, so the texture falls back to apple normal.
		assertEquals("entity/chest/apple_normal", texture("odd_block", ChestType.SINGLE));
		// Two separate block entities with the same block and half get back the very same object,
		// not just equal ones.
		assertSame(RenderChests.getChestTexture(new BlockEntity(null, BlockPos.ZERO, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("test", "cherry_chest")).defaultBlockState()), ChestType.SINGLE),
				RenderChests.getChestTexture(new BlockEntity(null, BlockPos.ZERO, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("test", "cherry_chest")).defaultBlockState()), ChestType.SINGLE));
	}
}
