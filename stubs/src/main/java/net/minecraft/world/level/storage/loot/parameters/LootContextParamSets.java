/*
 * Stand-in for the Minecraft host class LootContextParamSets: the vanilla kinds of loot roll the
 * mod uses. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets
{
	public static final LootContextParamSet ALL_PARAMS = new LootContextParamSet(Set.of(), Set.of(LootContextParams.THIS_ENTITY, LootContextParams.LAST_DAMAGE_PLAYER, LootContextParams.DAMAGE_SOURCE, LootContextParams.ATTACKING_ENTITY, LootContextParams.DIRECT_ATTACKING_ENTITY, LootContextParams.ORIGIN, LootContextParams.TOOL, LootContextParams.BLOCK_ENTITY, LootContextParams.BLOCK_STATE));
	public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE), Set.of(LootContextParams.ATTACKING_ENTITY, LootContextParams.DIRECT_ATTACKING_ENTITY, LootContextParams.LAST_DAMAGE_PLAYER));

	public static final LootContextParamSet BLOCK = new LootContextParamSet(Set.of(LootContextParams.BLOCK_STATE, LootContextParams.ORIGIN, LootContextParams.TOOL), Set.of(LootContextParams.THIS_ENTITY, LootContextParams.BLOCK_ENTITY));
}
