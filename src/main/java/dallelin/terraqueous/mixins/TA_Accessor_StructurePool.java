package dallelin.terraqueous.mixins;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureTemplatePool.class)
public interface TA_Accessor_StructurePool
{
	/**
	 * The pool's (piece, weight) pairs, as the pool was loaded.
	 */
	@Accessor("rawTemplates")
	public List<Pair<StructurePoolElement, Integer>> getRawTemplates();

	/**
	 * The flat list jigsaw placement draws from, each piece repeated weight times.
	 */
	@Accessor("templates")
	public ObjectArrayList<StructurePoolElement> getTemplates();
}
