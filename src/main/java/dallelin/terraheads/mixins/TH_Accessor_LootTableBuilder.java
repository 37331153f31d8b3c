package dallelin.terraheads.mixins;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootTable.Builder.class)
public interface TH_Accessor_LootTableBuilder
{
	/**
	 * The builder's live list builders: whatever is added to them goes into the table it builds.
	 */
	@Accessor("pools")
	public ImmutableList.Builder<LootPool> getPools();

	@Accessor("functions")
	public ImmutableList.Builder<LootItemFunction> getFunctions();
}
