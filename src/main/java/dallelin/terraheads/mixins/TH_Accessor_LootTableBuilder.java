package dallelin.terraheads.mixins;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a loot table builder's lists, so pools and functions can be added without building them
 * again.
 */
@Mixin(LootTable.Builder.class)
public interface TH_Accessor_LootTableBuilder
{
	@Accessor("pools")
	ImmutableList.Builder<LootPool> getPools();

	@Accessor("functions")
	ImmutableList.Builder<LootItemFunction> getFunctions();
}
