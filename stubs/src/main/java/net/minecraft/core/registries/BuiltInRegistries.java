/*
 * Stand-in for the Minecraft host class BuiltInRegistries: the static registries, each also kept
 * in the root registry under its key, where the host finds them to post their registration. It
 * holds only the members the mod calls.
 */
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.item.ArmorMaterial;

/**
 * registerSimple here is public and takes only the key. The game's is private and also takes a
 * bootstrap that fills the registry with its vanilla entries.
 */
public class BuiltInRegistries
{
	public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
	/**
	 * BLOCK, ITEM, ENTITY_TYPE, VILLAGER_PROFESSION and FLUID are typed plain Registry here, where
	 * the game types them DefaultedRegistry. Their default key is given to the MappedRegistry
	 * constructor instead.
	 */
	public static final Registry<Block> BLOCK = registerDefaulted(Registries.BLOCK, "air");
	public static final Registry<Item> ITEM = registerDefaulted(Registries.ITEM, "air");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registerSimple(Registries.BLOCK_ENTITY_TYPE);
	public static final Registry<MenuType<?>> MENU = registerSimple(Registries.MENU);
	public static final Registry<EntityType<?>> ENTITY_TYPE = registerDefaulted(Registries.ENTITY_TYPE, "pig");
	public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT);
	public static final Registry<Potion> POTION = registerSimple(Registries.POTION);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = registerSimple(Registries.RECIPE_SERIALIZER);
	public static final Registry<Attribute> ATTRIBUTE = registerSimple(Registries.ATTRIBUTE);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple(Registries.DATA_COMPONENT_TYPE);
	public static final Registry<SoundEvent> SOUND_EVENT = registerSimple(Registries.SOUND_EVENT);
	public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = registerSimple(Registries.POINT_OF_INTEREST_TYPE);
	public static final Registry<VillagerProfession> VILLAGER_PROFESSION = registerDefaulted(Registries.VILLAGER_PROFESSION, "none");
	public static final Registry<ArmorMaterial> ARMOR_MATERIAL = registerSimple(Registries.ARMOR_MATERIAL);

	public static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key)
	{
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key, null));
	}

	private static <T> Registry<T> registerDefaulted(ResourceKey<? extends Registry<T>> key, String defaultKey)
	{
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key, ResourceLocation.withDefaultNamespace(defaultKey)));
	}

	public static final Registry<Feature<?>> FEATURE = registerSimple(Registries.FEATURE);
	public static final Registry<PlacementModifierType<?>> PLACEMENT_MODIFIER_TYPE = registerSimple(Registries.PLACEMENT_MODIFIER_TYPE);
	public static final Registry<RuleTestType<?>> RULE_TEST = registerSimple(Registries.RULE_TEST);

	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerSimple(Registries.CREATIVE_MODE_TAB);

	public static final Registry<Fluid> FLUID = registerDefaulted(Registries.FLUID, "empty");
}
