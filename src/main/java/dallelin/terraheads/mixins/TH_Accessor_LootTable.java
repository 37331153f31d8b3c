package dallelin.terraheads.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the parts of a loot table that a rebuilt copy needs.
 */
@Mixin(LootTable.class)
public interface TH_Accessor_LootTable
{
	@Accessor("pools")
	List<LootPool> getPools();

	@Accessor("functions")
	List<LootItemFunction> getFunctions();

	@Accessor("randomSequence")
	Optional<ResourceLocation> getRandomSequence();
}
