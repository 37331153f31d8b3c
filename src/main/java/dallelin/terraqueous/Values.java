/*
 * Shared mutable static settings: a sound type for paper-like blocks, a map of flower pot
 * overrides keyed by string, two flags asking for lists to be rebuilt, and a replaceable curio
 * lookup hook.
 */
package dallelin.terraqueous;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;

public class Values
{
    /**
     * Volume 1.0 and pitch 2.0, so these sound events play higher than at normal pitch.
     */
    public static SoundType soundTypePaper = new SoundType(1.0F, 2.0F, SoundEvents.f_12474_, SoundEvents.f_12483_, SoundEvents.f_12482_, SoundEvents.f_12481_, SoundEvents.f_12475_);
    public static Map<String, Byte> flowerpotOverrides = new HashMap<>();
    public static boolean rebuildDustList;
    public static boolean rebuildGardnerList;

    // Scans an entity's curio slots for a matching stack; finds nothing by default
    public static BiFunction<LivingEntity, Predicate<ItemStack>, Pair<String, ItemStack>> CURIO_SCANNER = (entity, predicate) -> null;
}
