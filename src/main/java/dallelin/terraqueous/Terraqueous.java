/*
 * Shared constants and swappable hooks for the mod. It holds the mod id and name, a logger, and
 * helpers that build namespaced resource locations and "id:path" strings. For example,
 * RESOURCE.apply("x") gives terraqueous:x, and IDSTRING.apply("x") gives "terraqueous:x". The
 * mutable static function fields start with inert defaults that other code can reassign.
 */
package dallelin.terraqueous;

import com.mojang.datafixers.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dallelin.terraqueous.common.SideHandler;

public final class Terraqueous {
    public static final String MOD_ID = "terraqueous";
    public static final String MOD_NAME = "Terraqueous";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public static final Function<String, ResourceLocation> RESOURCE = s -> ResourceLocation.fromNamespaceAndPath(MOD_ID, s);
    public static final Function<String, String> IDSTRING = i -> String.format("%s:%s", MOD_ID, i);

    public static Consumer<BlockEntity> CAPABILITY_DEVALID_INATOR = b -> {
    };

    public static SideHandler SIDE_HANDLER = new SideHandler();
    /**
     * The default scanner returns null for any entity and filter, so callers receive null until
     * the field is reassigned.
     */
    public static BiFunction<LivingEntity, Predicate<ItemStack>, Pair<String, ItemStack>> CURIO_SCANNER = (entity, filter) -> null;

}
