/*
 * Stand-in for JEI's start on the client (its NeoForge plugin finder and
 * mezz.jei.library.load.PluginLoader with the registrations it hands the plugins), its recipe pages
 * and a recipe's transfer button ("+"). It constructs the @JeiPlugin classes it is given, hands
 * them its registrations and keeps what they register: categories, recipes by type, ingredient
 * information, transfer handlers and the slot ranges of menus. A recipe page lays each recipe of a
 * category out through that category; the transfer button hands the open screen's menu to the
 * handler of its class and recipe type, which checks, then moves. It is no part of the mod.
 */
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

public final class PluginLoader
{
	private static final List<IModPlugin> PLUGINS = new ArrayList<>();
	private static final Map<RecipeType<?>, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
	private static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
	private static final List<IngredientInfo> INGREDIENT_INFO = new ArrayList<>();
	private static final List<IRecipeTransferHandler<?, ?>> TRANSFER_HANDLERS = new ArrayList<>();
	private static final List<SlotRanges> SLOT_RANGES = new ArrayList<>();

	/**
	 * What a plugin said of an ingredient, for its information page.
	 */
	public record IngredientInfo(Object ingredient, List<Component> description)
	{
	}

	/**
	 * A menu whose recipe slots JEI fills from its inventory slots, by the ranges it was given.
	 */
	public record SlotRanges(Class<?> containerClass, @Nullable MenuType<?> menuType, RecipeType<?> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount)
	{
	}

	private PluginLoader()
	{
	}

	/**
	 * JEI's start, on each world join and resource reload: the plugin classes are constructed on
	 * the first start only, as JEI finds its plugins once; each start drops what the last one
	 * registered and hands the plugins fresh registrations in JEI's order: categories, recipes,
	 * then transfer handlers.
	 */
	public static synchronized void start(List<Class<?>> pluginClasses) throws ReflectiveOperationException
	{
		if (PLUGINS.isEmpty()) for (Class<?> type : pluginClasses) PLUGINS.add((IModPlugin) type.getConstructor().newInstance());
		CATEGORIES.clear();
		RECIPES.clear();
		INGREDIENT_INFO.clear();
		TRANSFER_HANDLERS.clear();
		SLOT_RANGES.clear();
		Registrations registrations = new Registrations();
		for (IModPlugin plugin : PLUGINS) plugin.registerCategories(registrations);
		for (IModPlugin plugin : PLUGINS) plugin.registerRecipes(registrations);
		for (IModPlugin plugin : PLUGINS) plugin.registerRecipeTransferHandlers(registrations);
	}

	public static Map<RecipeType<?>, IRecipeCategory<?>> getCategories()
	{
		return CATEGORIES;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> getRecipes(RecipeType<T> recipeType)
	{
		return (List<T>) RECIPES.getOrDefault(recipeType, List.of());
	}

	public static List<IngredientInfo> getIngredientInfo()
	{
		return INGREDIENT_INFO;
	}

	public static List<SlotRanges> getSlotRanges()
	{
		return SLOT_RANGES;
	}

	/**
	 * The recipe page of a category: each of its recipes laid out by the category.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<RecipeLayout> getRecipeLayouts(RecipeType<T> recipeType)
	{
		IRecipeCategory<T> category = (IRecipeCategory<T>) CATEGORIES.get(recipeType);
		List<RecipeLayout> layouts = new ArrayList<>();
		for (T recipe : getRecipes(recipeType))
		{
			RecipeLayout layout = new RecipeLayout();
			category.setRecipe(layout, recipe, new IFocusGroup() {});
			layouts.add(layout);
		}
		return layouts;
	}

	/**
	 * The transfer button of a recipe shown over the open screen: the handler for the screen's menu
	 * and the recipe's type first checks the transfer, then, with no error, makes it.
	 *
	 * @throws IllegalStateException when no menu screen is open or no handler takes its menu
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public static <C extends AbstractContainerMenu, R> IRecipeTransferError transferRecipe(RecipeType<R> recipeType, R recipe, IRecipeSlotsView recipeSlots, boolean maxTransfer)
	{
		Minecraft minecraft = Minecraft.getInstance();
		if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) throw new IllegalStateException("No menu screen is open");
		AbstractContainerMenu menu = screen.getMenu();
		for (IRecipeTransferHandler<?, ?> handler : TRANSFER_HANDLERS)
		{
			if (!handler.getRecipeType().equals(recipeType) || !handler.getContainerClass().isInstance(menu) || handler.getMenuType().filter(type -> type != menu.getType()).isPresent()) continue;
			IRecipeTransferHandler<C, R> typed = (IRecipeTransferHandler<C, R>) handler;
			IRecipeTransferError error = typed.transferRecipe((C) menu, recipe, recipeSlots, minecraft.player, maxTransfer, false);
			return error != null ? error : typed.transferRecipe((C) menu, recipe, recipeSlots, minecraft.player, maxTransfer, true);
		}
		throw new IllegalStateException("No recipe transfer handler takes " + menu.getClass().getName() + " for " + recipeType.uid());
	}

	/**
	 * The slots a category places for one recipe, as JEI lays out a recipe.
	 */
	public static final class RecipeLayout implements IRecipeLayoutBuilder, IRecipeSlotsView
	{
		private final List<IRecipeSlotView> slots = new ArrayList<>();

		@Override
		public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y)
		{
			Slot slot = new Slot(role, x, y);
			this.slots.add(slot);
			return slot;
		}

		@Override
		public List<IRecipeSlotView> getSlotViews()
		{
			return this.slots;
		}
	}

	/**
	 * One placed slot; it shows its first ingredient.
	 */
	public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView
	{
		private final RecipeIngredientRole role;
		public final int x;
		public final int y;
		private final List<Object> ingredients = new ArrayList<>();

		private Slot(RecipeIngredientRole role, int x, int y)
		{
			this.role = role;
			this.x = x;
			this.y = y;
		}

		@Override
		public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks)
		{
			this.ingredients.addAll(itemStacks);
			return this;
		}

		@Override
		public IRecipeSlotBuilder addItemStack(ItemStack itemStack)
		{
			this.ingredients.add(itemStack);
			return this;
		}

		@Override
		public RecipeIngredientRole getRole()
		{
			return this.role;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> Stream<T> getIngredients(IIngredientType<T> ingredientType)
		{
			return this.ingredients.stream().filter(ingredientType.getIngredientClass()::isInstance).map(ingredient -> (T) ingredient);
		}

		@Override
		public <T> Optional<T> getDisplayedIngredient(IIngredientType<T> ingredientType)
		{
			return this.getIngredients(ingredientType).findFirst();
		}
	}

	/**
	 * A part of a texture, kept as it is given.
	 */
	private record Drawable(ResourceLocation texture, int u, int v, int width, int height, int textureWidth, int textureHeight) implements IDrawable
	{
		@Override
		public int getWidth()
		{
			return this.width;
		}

		@Override
		public int getHeight()
		{
			return this.height;
		}
	}

	private static final class DrawableBuilder implements IDrawableBuilder
	{
		private final ResourceLocation texture;
		private final int u;
		private final int v;
		private final int width;
		private final int height;
		private int textureWidth = 256;
		private int textureHeight = 256;

		private DrawableBuilder(ResourceLocation texture, int u, int v, int width, int height)
		{
			this.texture = texture;
			this.u = u;
			this.v = v;
			this.width = width;
			this.height = height;
		}

		@Override
		public IDrawableBuilder setTextureSize(int width, int height)
		{
			this.textureWidth = width;
			this.textureHeight = height;
			return this;
		}

		@Override
		public IDrawable build()
		{
			return new Drawable(this.texture, this.u, this.v, this.width, this.height, this.textureWidth, this.textureHeight);
		}
	}

	/**
	 * The registrations handed to the plugins, with JEI's helpers; each keeps what it is given.
	 */
	private static final class Registrations implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeTransferRegistration, IJeiHelpers, IGuiHelper
	{
		@Override
		public void addRecipeCategories(IRecipeCategory<?>... recipeCategories)
		{
			for (IRecipeCategory<?> category : recipeCategories) CATEGORIES.put(category.getRecipeType(), category);
		}

		@Override
		public IJeiHelpers getJeiHelpers()
		{
			return this;
		}

		@Override
		public IGuiHelper getGuiHelper()
		{
			return this;
		}

		@Override
		public IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height)
		{
			return this.drawableBuilder(resourceLocation, u, v, width, height).build();
		}

		@Override
		public IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height)
		{
			return new DrawableBuilder(resourceLocation, u, v, width, height);
		}

		@Override
		public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes)
		{
			RECIPES.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
		}

		@Override
		public <T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, Component... descriptionComponents)
		{
			INGREDIENT_INFO.add(new IngredientInfo(ingredient, Arrays.asList(descriptionComponents.clone())));
		}

		@Override
		public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, @Nullable MenuType<C> menuType, RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount)
		{
			SLOT_RANGES.add(new SlotRanges(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
		}

		@Override
		public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> recipeTransferHandler, RecipeType<R> recipeType)
		{
			TRANSFER_HANDLERS.add(recipeTransferHandler);
		}
	}
}
