/*
 * Stand-in for the NeoForge interface IGlobalLootModifier: changes the loot of every table rolled,
 * read from its data file through the codec it names. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier
{
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec.Primitive<>("loot_conditions");

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	MapCodec<? extends IGlobalLootModifier> codec();
}
