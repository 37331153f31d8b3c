/*
 * Stand-in for the NeoForge class CommonHooks: the player crafting on this thread, kept while a
 * crafting result is taken, and the global loot modifiers applied to each loot roll. It holds only
 * the members the mod calls and the hooks the stand-in host calls where NeoForge does.
 */
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class CommonHooks
{
	private static final ThreadLocal<Player> CRAFTING_PLAYER = new ThreadLocal<>();
	private static List<IGlobalLootModifier> lootModifiers;

	public static void setCraftingPlayer(Player player)
	{
		CRAFTING_PLAYER.set(player);
	}

	public static Player getCraftingPlayer()
	{
		return CRAFTING_PLAYER.get();
	}

	/**
	 * Passes the rolled loot through each global loot modifier in turn, in the order the
	 * global_loot_modifiers lists name them.
	 */
	public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context)
	{
		context.setQueriedLootTableId(lootTableId);
		for (IGlobalLootModifier modifier : getLootModifiers()) generatedLoot = modifier.apply(generatedLoot, context);
		return generatedLoot;
	}

	/**
	 * NeoForge's loot modifier manager, in its plainest form: read once from the
	 * data/neoforge/loot_modifiers/global_loot_modifiers.json lists on the class path, each entry's
	 * file decoded by the codec its type names.
	 */
	private static synchronized List<IGlobalLootModifier> getLootModifiers()
	{
		if (lootModifiers != null) return lootModifiers;
		List<IGlobalLootModifier> modifiers = new ArrayList<>();
		ClassLoader loader = CommonHooks.class.getClassLoader();
		try
		{
			for (URL list : Collections.list(loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json")))
				for (JsonElement entry : read(list).getAsJsonArray("entries"))
				{
					ResourceLocation id = ResourceLocation.parse(entry.getAsString());
					JsonObject json = read(loader.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json"));
					modifiers.add(decode(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString())), json));
				}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("The global loot modifiers could not be read", e);
		}
		return lootModifiers = modifiers;
	}

	private static JsonObject read(URL url) throws IOException
	{
		try (InputStream in = url.openStream())
		{
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/**
	 * A modifier's record codec with its conditions field; the stand-in knows no loot condition
	 * types, so only an empty list of conditions is read.
	 */
	private static IGlobalLootModifier decode(MapCodec<? extends IGlobalLootModifier> codec, JsonObject json)
	{
		RecordCodecBuilder.Built<? extends IGlobalLootModifier> built = ((RecordCodecBuilder.RecordMapCodec<? extends IGlobalLootModifier>) codec).built();
		Object[] values = new Object[built.fields().size()];
		for (int i = 0; i < values.length; i++)
		{
			MapCodec.Field<?> field = (MapCodec.Field<?>) built.fields().get(i).field();
			if (field.codec() != IGlobalLootModifier.LOOT_CONDITIONS_CODEC || !json.getAsJsonArray(field.name()).isEmpty()) throw new IllegalArgumentException("The stand-in reads no loot modifier field " + field.name() + " but an empty list of conditions");
			values[i] = new LootItemCondition[0];
		}
		return built.constructor().apply(values);
	}
}
