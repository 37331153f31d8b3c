/*
 * The host example: a plain stand-in for what NeoForge and a server do to start the mod, and no
 * more. It finds the mod class by its @Mod annotation, constructs it with a stand-in ModContainer
 * and a real event bus, registers the classes marked @EventBusSubscriber, and posts on that bus and
 * on NeoForge's the events the loader, the client and a starting server post, with a stand-in
 * client, server and overworld. It is no part of the mod.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.RegistryCodecs;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.util.StringRepresentable;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.PluginLoader;
import top.theillusivec4.curios.common.CurioInventory;

public final class Host
{
	/**
	 * The root package the mod's classes are found under, as the loader scans the mod's file.
	 */
	private static final String MOD_PACKAGE = "dallelin";

	/**
	 * The run folder; its config folder holds the config files.
	 */
	public static final Path RUN = Path.of(System.getProperty("standin.run", "run"));

	private static Object mod;
	private static IEventBus modBus;
	private static ModContainer container;
	private static List<Class<?>> modFileClasses;
	private static MinecraftServer server;
	private static ServerLevel overworld;
	private static final List<Registry<?>> dataRegistries = new ArrayList<>();

	private Host()
	{
	}

	/**
	 * Loads the mod once, as the loader and a starting server do.
	 *
	 * @throws IllegalStateException when no @Mod class is in the build
	 */
	public static synchronized Object load() throws ReflectiveOperationException, IOException
	{
		if (mod != null) return mod;

		List<Class<?>> found = findModClasses();
		if (found.isEmpty()) throw new IllegalStateException("No @Mod class is in the build: ModMain is not compiled yet, so the mod cannot start.");
		Class<?> modClass = found.get(0);

		modBus = BusBuilder.builder().build();
		container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		// The other mods the stand-in serves load beside it: Curios ticks the curio slots after
		// each entity's tick.
		NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, CurioInventory::onEntityTick);
		mod = modClass.getConstructor(ModContainer.class, IEventBus.class).newInstance(container, modBus);
		for (Class<?> subscriber : findAnnotated(EventBusSubscriber.class))
		{
			// The loader registers each marked class on its bus, on the sides it names.
			EventBusSubscriber marks = subscriber.getAnnotation(EventBusSubscriber.class);
			if (!Arrays.asList(marks.value()).contains(FMLEnvironment.dist) || !(marks.modid().isEmpty() || marks.modid().equals(container.getModId()))) continue;
			(marks.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}

		// The kinds that blocks and items are built from come first, then blocks, then items, then
		// the rest, as the loader orders them.
		List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.ATTRIBUTE, BuiltInRegistries.ARMOR_MATERIAL,
				BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
		for (Registry<?> registry : toList(BuiltInRegistries.REGISTRY)) if (!order.contains(registry)) order.add(registry);
		for (Registry<?> registry : order) modBus.post(new RegisterEvent(registry.key(), registry));
		modBus.post(new RegisterCapabilitiesEvent());
		Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> attributes = DefaultAttributes.builders();
		modBus.post(new EntityAttributeModificationEvent(attributes));
		DefaultAttributes.update(attributes);
		modBus.post(new RegisterPayloadHandlersEvent());
		loadConfigs();
		modBus.post(new FMLCommonSetupEvent(container)).runEnqueuedWork();
		if (FMLEnvironment.dist.isClient()) loadClient();
		modBus.post(new InterModEnqueueEvent(container));
		buildCreativeTabs();

		server = new MinecraftServer(serverRegistries());
		loadRecipes();
		overworld = new ServerLevel(server);
		ServerLifecycleHooks.setCurrentServer(server);
		bindTags();
		loadLootTables();
		loadLootModifiers();
		loadCuriosEntities();
		NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(server.registryAccess(), false, false));
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(new PotionBrewing.Builder()));
		for (VillagerProfession profession : toList(BuiltInRegistries.VILLAGER_PROFESSION))
		{
			// A list of trades for each of the five villager levels.
			Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
			for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
			NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
		}
		NeoForge.EVENT_BUS.post(new WandererTradesEvent(new ArrayList<>(), new ArrayList<>()));
		applyBiomeModifiers();
		NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
		// JEI starts on the client once it has the server's recipes and tags, as the player joins.
		if (FMLEnvironment.dist.isClient()) PluginLoader.start(findAnnotated(JeiPlugin.class));
		return mod;
	}

	/**
	 * The client's part of the load: its setup, then what the client asks the mods for as it
	 * starts (menu screens, colours, model loaders, entity layers and renderers, reload listeners).
	 */
	private static void loadClient()
	{
		Minecraft minecraft = Minecraft.getInstance();
		modBus.post(new FMLClientSetupEvent(container)).runEnqueuedWork();
		MenuScreens.register(modBus.post(new RegisterMenuScreensEvent()).getScreens());
		modBus.post(new RegisterColorHandlersEvent.Block(minecraft.getBlockColors()));
		modBus.post(new RegisterColorHandlersEvent.Item(minecraft.getItemColors(), minecraft.getBlockColors()));
		modBus.post(new ModelEvent.RegisterGeometryLoaders());
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterClientReloadListenersEvent());
	}

	public static IEventBus getModBus()
	{
		return modBus;
	}

	public static ModContainer getContainer()
	{
		return container;
	}

	public static MinecraftServer getServer()
	{
		return server;
	}

	public static ServerLevel getOverworld()
	{
		return overworld;
	}

	/**
	 * The server's registries: the built-in ones, and the data-driven ones with the vanilla entries
	 * the mod adds to (the village and outpost pools, the empty processor list) and the damage
	 * types, enchantments, placed features and biomes the data files define.
	 */
	private static RegistryAccess serverRegistries() throws IOException
	{
		Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
		for (Registry<?> registry : toList(BuiltInRegistries.REGISTRY)) registries.put(registry.key(), registry);

		MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.TEMPLATE_POOL, null);
		for (String village : List.of("plains", "desert", "savanna", "snowy", "taiga"))
			for (String pool : List.of("town_centers", "houses", "zombie/town_centers", "zombie/houses"))
				pools.register(ResourceLocation.withDefaultNamespace("village/" + village + "/" + pool), new StructureTemplatePool(new ArrayList<>()));
		pools.register(ResourceLocation.withDefaultNamespace("pillager_outpost/features"), new StructureTemplatePool(new ArrayList<>()));
		registries.put(Registries.TEMPLATE_POOL, pools);

		MappedRegistry<StructureProcessorList> processorLists = new MappedRegistry<>(Registries.PROCESSOR_LIST, null);
		processorLists.register(ResourceLocation.withDefaultNamespace("empty"), new StructureProcessorList());
		registries.put(Registries.PROCESSOR_LIST, processorLists);

		Map<String, String> files = resources("data");
		registries.put(Registries.DAMAGE_TYPE, dataRegistry(Registries.DAMAGE_TYPE, files, json -> new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
		registries.put(Registries.ENCHANTMENT, dataRegistry(Registries.ENCHANTMENT, files, json ->
		{
			Enchantment enchantment = new Enchantment();
			JsonElement description = json.get("description");
			enchantment.setDescription(description.isJsonObject() ? Component.translatable(description.getAsJsonObject().get("translate").getAsString()) : Component.literal(description.getAsString()));
			return enchantment;
		}));
		registries.put(Registries.PLACED_FEATURE, dataRegistry(Registries.PLACED_FEATURE, files, json -> new PlacedFeature()));
		registries.put(Registries.BIOME, dataRegistry(Registries.BIOME, files, json ->
		{
			// The stand-in has no colour map: a biome without a foliage colour of its own has none.
			JsonObject effects = json.getAsJsonObject("effects");
			Biome.TemperatureModifier modifier = json.has("temperature_modifier") ? Biome.TemperatureModifier.valueOf(json.get("temperature_modifier").getAsString().toUpperCase()) : Biome.TemperatureModifier.NONE;
			return new Biome(effects.has("foliage_color") ? effects.get("foliage_color").getAsInt() : 0, new Biome.ClimateSettings(json.get("has_precipitation").getAsBoolean(), json.get("temperature").getAsFloat(), modifier, json.get("downfall").getAsFloat()));
		}));
		return RegistryAccess.of(registries);
	}

	/**
	 * A registry the server loads from data: each file under data/<namespace>/<registry path>/
	 * becomes the entry of its id, read by the reader. Its tags are bound with the others'.
	 */
	private static <T> MappedRegistry<T> dataRegistry(ResourceKey<? extends Registry<T>> key, Map<String, String> files, Function<JsonObject, T> reader)
	{
		MappedRegistry<T> registry = new MappedRegistry<>(key, null);
		files.forEach((path, text) ->
		{
			ResourceLocation id = dataId(path, key.location().getPath());
			if (id != null) registry.register(id, reader.apply(JsonParser.parseString(text).getAsJsonObject()));
		});
		dataRegistries.add(registry);
		return registry;
	}

	/**
	 * The id of a data file in the folder (data/<namespace>/<folder>/<id path>.json), or null for a
	 * file elsewhere.
	 */
	private static ResourceLocation dataId(String path, String folder)
	{
		int slash = path.indexOf('/', 5);
		if (!path.startsWith("data/") || !path.endsWith(".json") || slash < 0 || !path.startsWith("/" + folder + "/", slash)) return null;
		return ResourceLocation.fromNamespaceAndPath(path.substring(5, slash), path.substring(slash + folder.length() + 2, path.length() - 5));
	}

	/**
	 * NeoForge's biome modifiers, as the server starts: each file under
	 * data/<namespace>/neoforge/biome_modifier/ is read with the codec its type names, then every
	 * modifier changes every biome, phase by phase.
	 */
	private static void applyBiomeModifiers() throws IOException
	{
		List<BiomeModifier> modifiers = new ArrayList<>();
		resources("data").forEach((path, text) ->
		{
			if (dataId(path, "neoforge/biome_modifier") == null) return;
			JsonObject json = JsonParser.parseString(text).getAsJsonObject();
			modifiers.add((BiomeModifier) decode(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString())), json));
		});
		Registry<Biome> biomes = server.registryAccess().registryOrThrow(Registries.BIOME);
		for (Biome biome : biomes) biome.modifiableBiomeInfo().applyBiomeModifiers(biomes.wrapAsHolder(biome), modifiers);
	}

	/**
	 * The value a codec reads from the JSON, for the codecs data files are read with here: records
	 * of fields, enums by name, lists of registry entries (an id, a #tag or a list of ids) and a
	 * loot modifier's conditions, of which the stand-in reads only an empty list.
	 */
	private static Object decode(Object codec, JsonElement json)
	{
		if (codec instanceof RecordCodecBuilder.RecordMapCodec<?> record)
		{
			List<? extends RecordCodecBuilder<?, ?>> fields = record.built().fields();
			Object[] values = new Object[fields.size()];
			for (int i = 0; i < values.length; i++)
			{
				MapCodec.Field<?> field = (MapCodec.Field<?>) fields.get(i).field();
				JsonElement value = json.getAsJsonObject().get(field.name());
				values[i] = value == null ? field.defaultValue() : decode(field.codec(), value);
			}
			return record.built().constructor().apply(values);
		}
		if (codec instanceof StringRepresentable.EnumCodec<?> named) return named.byName(json.getAsString());
		if (codec instanceof RegistryCodecs.HomogeneousList<?> list) return holderSet(list.registryKey(), json);
		if (codec == IGlobalLootModifier.LOOT_CONDITIONS_CODEC && json.getAsJsonArray().isEmpty()) return new LootItemCondition[0];
		throw new IllegalArgumentException("The stand-in reads no data with " + codec);
	}

	private static <T> HolderSet<T> holderSet(ResourceKey<? extends Registry<T>> key, JsonElement json)
	{
		Registry<T> registry = server.registryAccess().registryOrThrow(key);
		if (json.isJsonPrimitive() && json.getAsString().startsWith("#"))
		{
			TagKey<T> tag = TagKey.create(key, ResourceLocation.parse(json.getAsString().substring(1)));
			return registry.getTag(tag).orElseGet(() -> new HolderSet.Named<>(tag, List.of()));
		}
		// Ids the stand-in's data does not hold (vanilla entries outside the test data) are left out.
		List<Holder<T>> holders = new ArrayList<>();
		for (JsonElement id : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) registry.getHolder(ResourceLocation.parse(id.getAsString())).ifPresent(holders::add);
		return HolderSet.direct(holders);
	}

	/**
	 * Each config the mod registered is read from the run folder's config folder (written with
	 * its defaults when missing), then its loading event is posted.
	 */
	private static void loadConfigs() throws IOException
	{
		for (ModConfig config : container.getConfigs())
		{
			config.getSpec().loadFile(RUN.resolve("config").resolve(config.getFileName()));
			modBus.post(new ModConfigEvent.Loading(config));
		}
	}

	/**
	 * Builds the contents of every registered tab and posts their contents event, the vanilla tabs
	 * under the vanilla keys.
	 */
	private static void buildCreativeTabs()
	{
		CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.EMPTY);
		for (CreativeModeTab tab : toList(BuiltInRegistries.CREATIVE_MODE_TAB))
		{
			ResourceKey<CreativeModeTab> key = ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
			tab.buildContents(parameters);
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, key, parameters));
		}
		for (ResourceKey<CreativeModeTab> key : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.FOOD_AND_DRINKS))
			modBus.post(new BuildCreativeModeTabContentsEvent(null, key, parameters));
	}

	/**
	 * Reads every tag file the class path ships (data/<namespace>/tags/<registry>/<name>.json) and
	 * binds the tags of each registry, following references to other tags.
	 */
	private static void bindTags() throws IOException
	{
		Map<String, String> files = resources("data");
		for (Registry<?> registry : toList(BuiltInRegistries.REGISTRY)) bindTags(registry, files);
		for (Registry<?> registry : dataRegistries) bindTags(registry, files);
	}

	private static <T> void bindTags(Registry<T> registry, Map<String, String> files)
	{
		String folder = "/tags/" + registry.key().location().getPath() + "/";
		Map<ResourceLocation, List<String>> raw = new HashMap<>();
		files.forEach((path, text) ->
		{
			int at = path.indexOf(folder);
			if (!path.startsWith("data/") || at < 0 || !path.endsWith(".json")) return;
			String namespace = path.substring(5, at);
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path.substring(at + folder.length(), path.length() - 5));
			List<String> values = raw.computeIfAbsent(id, key -> new ArrayList<>());
			for (JsonElement value : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values"))
				values.add(value.isJsonObject() ? ((JsonObject) value).get("id").getAsString() : value.getAsString());
		});
		Map<TagKey<T>, List<T>> tags = new LinkedHashMap<>();
		for (ResourceLocation id : raw.keySet()) tags.put(TagKey.create(registry.key(), id), resolve(registry, raw, id, new ArrayList<>()));
		registry.bindTags(tags);
	}

	private static <T> List<T> resolve(Registry<T> registry, Map<ResourceLocation, List<String>> raw, ResourceLocation id, List<ResourceLocation> visiting)
	{
		List<T> values = new ArrayList<>();
		if (visiting.contains(id)) return values;
		visiting.add(id);
		for (String value : raw.getOrDefault(id, List.of()))
		{
			if (value.startsWith("#")) values.addAll(resolve(registry, raw, ResourceLocation.parse(value.substring(1)), visiting));
			else if (registry.containsKey(ResourceLocation.parse(value))) values.add(registry.get(ResourceLocation.parse(value)));
		}
		return values;
	}

	/**
	 * Every text file under the folder on the class path, by its path.
	 */
	static Map<String, String> resources(String folder) throws IOException
	{
		Map<String, String> files = new LinkedHashMap<>();
		for (URL root : Collections.list(Host.class.getClassLoader().getResources(folder)))
		{
			if ("jar".equals(root.getProtocol()))
			{
				try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile())
				{
					for (var entry : Collections.list(jar.entries()))
						if (entry.getName().startsWith(folder + "/") && !entry.isDirectory())
							try (InputStream in = jar.getInputStream(entry))
							{
								files.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
							}
				}
			}
			else
			{
				Path base = base(root).getParent();
				try (Stream<Path> paths = Files.walk(base.resolve(folder)))
				{
					for (Path path : paths.filter(Files::isRegularFile).toList())
						files.put(base.relativize(path).toString().replace(File.separatorChar, '/'), Files.readString(path));
				}
			}
		}
		return files;
	}

	private static Path base(URL root) throws IOException
	{
		try
		{
			return Path.of(root.toURI());
		}
		catch (URISyntaxException e)
		{
			throw new IOException(e);
		}
	}

	private static <T> List<T> toList(Iterable<T> values)
	{
		List<T> list = new ArrayList<>();
		values.forEach(list::add);
		return list;
	}

	/**
	 * Every class under the mod's package that carries @Mod, found the way the loader scans a mod
	 * file: by reading the class files, in folders and in jars.
	 */
	static List<Class<?>> findModClasses() throws IOException
	{
		return findAnnotated(Mod.class);
	}

	/**
	 * The mod's classes that carry the annotation, found as the loader scans the mod's file.
	 */
	private static List<Class<?>> findAnnotated(Class<? extends Annotation> annotation) throws IOException
	{
		return scanModFile().stream().filter(type -> type.isAnnotationPresent(annotation)).toList();
	}

	/**
	 * The classes of the mod's file, read once.
	 */
	private static synchronized List<Class<?>> scanModFile() throws IOException
	{
		if (modFileClasses != null) return modFileClasses;

		List<String> names = new ArrayList<>();
		ClassLoader loader = Host.class.getClassLoader();
		Enumeration<URL> roots = loader.getResources(MOD_PACKAGE);
		for (URL root : Collections.list(roots))
		{
			if ("jar".equals(root.getProtocol()))
			{
				try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile())
				{
					jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(MOD_PACKAGE + "/") && n.endsWith(".class")).forEach(names::add);
				}
			}
			else
			{
				Path base = base(root).getParent();
				try (Stream<Path> files = Files.walk(base.resolve(MOD_PACKAGE)))
				{
					files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(base.relativize(p).toString().replace(File.separatorChar, '/')));
				}
			}
		}

		List<Class<?>> found = new ArrayList<>();
		for (String name : names)
		{
			try
			{
				found.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				// A class that cannot be read is skipped.
			}
		}
		return modFileClasses = found;
	}

	/**
	 * The server console: a command source at the overworld's origin with the highest permission
	 * level, whose replies are printed.
	 */
	public static CommandSourceStack console()
	{
		return new CommandSourceStack(message -> System.out.println(message.getString()), Vec3.ZERO, overworld, 4, null);
	}

	public static void main(String[] args) throws Exception
	{
		if (findModClasses().isEmpty())
		{
			System.err.println("No @Mod class is in the build: ModMain is not compiled yet, so the mod cannot start.");
			System.exit(1);
		}
		load();
		System.out.println("Loaded " + mod.getClass().getName() + " (" + container.getModId() + ")");
		print("Blocks", keys(BuiltInRegistries.BLOCK));
		print("Items", keys(BuiltInRegistries.ITEM));
		print("Block entity types", keys(BuiltInRegistries.BLOCK_ENTITY_TYPE));
		print("Menus", keys(BuiltInRegistries.MENU));
		print("Payloads", Network.getRegisteredTypes().stream().map(ResourceLocation::toString).toList());
		print("Commands", server.getCommands().getDispatcher().getRoot().getChildren().stream().map(node -> node.getName()).toList());
		print("Config files", container.getConfigs().stream().map(config -> RUN.resolve("config").resolve(config.getFileName()).toString()).toList());

		try (BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = console.readLine()) != null)
			{
				if (line.isBlank()) continue;
				try
				{
					server.getCommands().getDispatcher().execute(line.trim(), console());
				}
				catch (CommandSyntaxException e)
				{
					System.out.println(e.getMessage());
				}
			}
		}
	}

	private static <T> List<String> keys(Registry<T> registry)
	{
		return toList(registry).stream().map(value -> registry.getKey(value).toString()).filter(id -> id.startsWith(container.getModId() + ":")).toList();
	}

	private static void print(String title, List<String> values)
	{
		System.out.println(title + " (" + values.size() + "):");
		for (String value : values) System.out.println("  " + value);
	}

	/**
	 * The server's data loader for recipes: each file under data/<namespace>/recipe/ whose type is
	 * a registered special crafting serializer becomes that recipe; the stand-in reads no other
	 * recipe kinds.
	 */
	private static void loadRecipes() throws IOException
	{
		resources("data").forEach((path, text) ->
		{
			ResourceLocation id = dataId(path, "recipe");
			if (id == null) return;
			JsonObject json = JsonParser.parseString(text).getAsJsonObject();
			if (!(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString())) instanceof SimpleCraftingRecipeSerializer<?> serializer)) return;
			CraftingBookCategory category = json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC;
			server.getRecipeManager().add(new RecipeHolder<>(id, serializer.create(category)));
		});
	}

	/**
	 * The server's data loader for loot tables, with the parts the shipped tables use: each file
	 * under data/<namespace>/loot_table/ becomes a table of pools (rolls, conditions, entries);
	 * entries are items (with conditions and functions) or alternatives.
	 */
	private static void loadLootTables() throws IOException
	{
		resources("data").forEach((path, text) ->
		{
			ResourceLocation id = dataId(path, "loot_table");
			if (id == null) return;
			LootTable.Builder table = LootTable.lootTable();
			JsonObject json = JsonParser.parseString(text).getAsJsonObject();
			if (json.has("pools")) for (JsonElement element : json.getAsJsonArray("pools"))
			{
				JsonObject pool = element.getAsJsonObject();
				LootPool.Builder builder = LootPool.lootPool().setRolls(number(pool.get("rolls")));
				for (LootItemCondition condition : conditions(pool)) builder.when(() -> condition);
				for (JsonElement entry : pool.getAsJsonArray("entries")) builder.add(entry(entry.getAsJsonObject()));
				table.withPool(builder);
			}
			server.reloadableRegistries().putLootTable(ResourceKey.create(Registries.LOOT_TABLE, id), table.build());
		});
	}

	/**
	 * NeoForge's loot modifier manager, in its plainest form: the modifiers the
	 * data/neoforge/loot_modifiers/global_loot_modifiers.json list names, in order, each file read
	 * with the codec its type names.
	 */
	private static void loadLootModifiers() throws IOException
	{
		Map<String, String> files = resources("data");
		List<IGlobalLootModifier> modifiers = new ArrayList<>();
		String list = files.get("data/neoforge/loot_modifiers/global_loot_modifiers.json");
		if (list != null) for (JsonElement entry : JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("entries"))
		{
			ResourceLocation id = ResourceLocation.parse(entry.getAsString());
			JsonObject json = JsonParser.parseString(files.get("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json")).getAsJsonObject();
			modifiers.add((IGlobalLootModifier) decode(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString())), json));
		}
		CommonHooks.setLootModifiers(modifiers);
	}

	/**
	 * Curios' data loader for the slots entities get: each file under
	 * data/<namespace>/curios/entities/.
	 */
	private static void loadCuriosEntities() throws IOException
	{
		resources("data").forEach((path, text) ->
		{
			if (dataId(path, "curios/entities") != null) CurioInventory.loadEntities(JsonParser.parseString(text).getAsJsonObject());
		});
	}

	private static LootPoolEntryContainer.Builder<?> entry(JsonObject json)
	{
		LootPoolEntryContainer.Builder<?> entry;
		if ("minecraft:alternatives".equals(json.get("type").getAsString()))
		{
			AlternativesEntry.Builder alternatives = AlternativesEntry.alternatives();
			for (JsonElement child : json.getAsJsonArray("children")) alternatives.otherwise(entry(child.getAsJsonObject()));
			entry = alternatives;
		}
		else
		{
			LootItem.Builder item = LootItem.lootTableItem(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("name").getAsString())));
			if (json.has("functions")) for (JsonElement function : json.getAsJsonArray("functions")) item.apply(() -> function(function.getAsJsonObject()));
			entry = item;
		}
		for (LootItemCondition condition : conditions(json)) entry.when(() -> condition);
		return entry;
	}

	/**
	 * A function, applied by its type when its conditions hold: set_count sets the stack's count
	 * to the number; copy_components from the block entity copies the components it gives that the
	 * include list names.
	 */
	private static LootItemFunction function(JsonObject json)
	{
		List<LootItemCondition> conditions = conditions(json);
		LootItemFunction function = switch (json.get("function").getAsString())
		{
			case "minecraft:set_count" ->
			{
				NumberProvider count = number(json.get("count"));
				yield (stack, params) -> stack.copyWithCount(count.getInt(params.getLevel().random));
			}
			case "minecraft:copy_components" ->
			{
				if (!"block_entity".equals(json.get("source").getAsString())) throw new IllegalArgumentException("Unknown components source " + json.get("source"));
				List<ResourceLocation> include = new ArrayList<>();
				for (JsonElement name : json.getAsJsonArray("include")) include.add(ResourceLocation.parse(name.getAsString()));
				yield (stack, params) ->
				{
					BlockEntity blockEntity = params.getParamOrNull(LootContextParams.BLOCK_ENTITY);
					if (blockEntity == null) return stack;
					DataComponentMap components = blockEntity.collectComponents();
					for (ResourceLocation type : include) copyComponent(stack, components, BuiltInRegistries.DATA_COMPONENT_TYPE.get(type));
					return stack;
				};
			}
			default -> throw new IllegalArgumentException("Unknown loot function " + json.get("function"));
		};
		return (stack, params) -> conditions.stream().allMatch(condition -> condition.test(params)) ? function.apply(stack, params) : stack;
	}

	private static <T> void copyComponent(ItemStack stack, DataComponentMap components, DataComponentType<T> type)
	{
		T value = components.get(type);
		if (value != null) stack.set(type, value);
	}

	private static List<LootItemCondition> conditions(JsonObject json)
	{
		List<LootItemCondition> conditions = new ArrayList<>();
		if (json.has("conditions")) for (JsonElement condition : json.getAsJsonArray("conditions")) conditions.add(condition(condition.getAsJsonObject()));
		return conditions;
	}

	private static LootItemCondition condition(JsonObject json)
	{
		switch (json.get("condition").getAsString())
		{
			case "minecraft:block_state_property":
			{
				Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(json.get("block").getAsString()));
				Map<String, String> wanted = new HashMap<>();
				json.getAsJsonObject("properties").entrySet().forEach(property -> wanted.put(property.getKey(), property.getValue().getAsString()));
				return params ->
				{
					BlockState state = params.getParamOrNull(LootContextParams.BLOCK_STATE);
					if (state == null || !state.is(block)) return false;
					for (Map.Entry<String, String> property : wanted.entrySet())
					{
						Comparable<?> value = state.getProperties().stream().filter(known -> known.getName().equals(property.getKey())).findFirst().map(known -> (Comparable<?>) state.getValue(known)).orElse(null);
						String name = value instanceof StringRepresentable named ? named.getSerializedName() : String.valueOf(value);
						if (value == null || !name.equals(property.getValue())) return false;
					}
					return true;
				};
			}
			case "minecraft:match_tool":
			{
				JsonObject predicate = json.getAsJsonObject("predicate");
				List<Item> items = new ArrayList<>();
				if (predicate.has("items"))
				{
					JsonElement names = predicate.get("items");
					for (JsonElement name : names.isJsonArray() ? names.getAsJsonArray() : List.of(names)) items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(name.getAsString())));
				}
				List<ResourceLocation> enchantments = new ArrayList<>();
				if (predicate.has("predicates")) for (JsonElement enchantment : predicate.getAsJsonObject("predicates").getAsJsonArray("minecraft:enchantments"))
					enchantments.add(ResourceLocation.parse(enchantment.getAsJsonObject().get("enchantments").getAsString()));
				return params ->
				{
					ItemStack tool = params.getParamOrNull(LootContextParams.TOOL);
					if (tool == null || !items.isEmpty() && !items.contains(tool.getItem())) return false;
					ItemEnchantments onTool = EnchantmentHelper.getEnchantmentsForCrafting(tool);
					return enchantments.stream().allMatch(wanted -> onTool.keySet().stream().anyMatch(holder -> holder.unwrapKey().map(key -> key.location().equals(wanted)).orElse(false)));
				};
			}
			case "minecraft:random_chance":
			{
				float chance = json.get("chance").getAsFloat();
				return params -> params.getLevel().random.nextFloat() < chance;
			}
			case "minecraft:inverted":
			{
				LootItemCondition term = condition(json.getAsJsonObject("term"));
				return params -> !term.test(params);
			}
			case "minecraft:any_of":
			{
				List<LootItemCondition> terms = new ArrayList<>();
				for (JsonElement term : json.getAsJsonArray("terms")) terms.add(condition(term.getAsJsonObject()));
				return params -> terms.stream().anyMatch(term -> term.test(params));
			}
			default:
				throw new IllegalArgumentException("Unknown loot condition " + json.get("condition"));
		}
	}

	/**
	 * A number: a constant, or a uniform draw between a minimum and a maximum.
	 */
	private static NumberProvider number(JsonElement json)
	{
		if (json.isJsonPrimitive()) return ConstantValue.exactly(json.getAsFloat());
		JsonObject uniform = json.getAsJsonObject();
		return UniformGenerator.between(uniform.get("min").getAsFloat(), uniform.get("max").getAsFloat());
	}
}
