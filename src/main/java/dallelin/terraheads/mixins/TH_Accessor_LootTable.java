package dallelin.terraheads.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootTable.class)
public interface TH_Accessor_LootTable
{
	/**
	 * The table's own lists, not copies, so a rebuilt table can take over its pools and functions.
	 */
	@Accessor("pools")
	public List<LootPool> getPools();

	@Accessor("functions")
	public List<LootItemFunction> getFunctions();

	@Accessor("randomSequence")
	public Optional<ResourceLocation> getRandomSequence();
}
