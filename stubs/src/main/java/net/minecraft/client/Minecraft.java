/*
 * Stand-in for the Minecraft client class Minecraft: the client. It keeps the open screen, the
 * window's active flag, the player, level and game mode (null until set), the options, font, mouse,
 * particle engine, item renderer, texture manager, texture atlases and resource manager. It holds
 * only the members the mod calls.
 */
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	public final Options options = new Options();
	public final Font font = new Font();
	public final MouseHandler mouseHandler = new MouseHandler();
	public final ParticleEngine particleEngine = new ParticleEngine();
	@Nullable
	public LocalPlayer player;
	@Nullable
	public ClientLevel level;
	@Nullable
	public MultiPlayerGameMode gameMode;
	@Nullable
	public Screen screen;
	private boolean windowActive = true;
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final TextureManager textureManager = new TextureManager();
	private final ResourceManager resourceManager = ResourceManager.Empty.INSTANCE;

	public static Minecraft getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Whether the graphics option is fancy or better.
	 */
	public static boolean useFancyGraphics()
	{
		return INSTANCE.options.fancyGraphics;
	}

	/**
	 * Closes the open screen (removed) and opens the new one at the stand-in's 480 by 270 size.
	 */
	public void setScreen(@Nullable Screen screen)
	{
		if (this.screen != null) this.screen.removed();
		this.screen = screen;
		if (screen != null) screen.init(this, 480, 270);
	}

	public void setWindowActive(boolean active)
	{
		this.windowActive = active;
	}

	public boolean isWindowActive()
	{
		return this.windowActive;
	}

	public ItemRenderer getItemRenderer()
	{
		return this.itemRenderer;
	}

	public TextureManager getTextureManager()
	{
		return this.textureManager;
	}

	public ResourceManager getResourceManager()
	{
		return this.resourceManager;
	}

	private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

	/**
	 * The sprites of the atlas, by texture name.
	 */
	public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location)
	{
		return this.atlases.computeIfAbsent(location, TextureAtlas::new)::getSprite;
	}

	private final BlockColors blockColors = new BlockColors();

	public BlockColors getBlockColors()
	{
		return this.blockColors;
	}

	private final ItemColors itemColors = new ItemColors();

	public ItemColors getItemColors()
	{
		return this.itemColors;
	}
}
