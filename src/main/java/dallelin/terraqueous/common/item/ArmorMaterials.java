package dallelin.terraqueous.common.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import dallelin.terraqueous.Terraqueous;

/**
 * The armor materials of the worn utility items. None of them protects: each gives 0 defense in
 * every slot, no toughness or knockback resistance, the generic equip sound, and no repair
 * ingredient; what the items do comes from their own code. Each material is a registry holder, so
 * {@link #register(IEventBus)} must be called before the items are registered.
 */
public class ArmorMaterials
{
	private static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, Terraqueous.MOD_ID);

	public static final Holder<ArmorMaterial> CLOUD = utility("cloud");
	public static final Holder<ArmorMaterial> ENDER = utility("ender");
	public static final Holder<ArmorMaterial> BURNIUM = utility("burnium");
	public static final Holder<ArmorMaterial> TOON = utility("toon");

	public static void register(IEventBus bus)
	{
		ARMOR_MATERIALS.register(bus);
	}

	/**
	 * The items set their own enchantability, so the material's is 0. The one layer is named after
	 * the material, as in "terraqueous:cloud".
	 */
	private static Holder<ArmorMaterial> utility(String name)
	{
		return ARMOR_MATERIALS.register(name, id ->
		{
			EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
			for (ArmorItem.Type type : ArmorItem.Type.values()) defense.put(type, 0);
			return new ArmorMaterial(defense, 0, SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(id)), 0F, 0F);
		});
	}
}
