/*
 * Renders villager-style and witch heads, both for placed blocks and, through the shared INSTANCE,
 * for items. The block entry point turns the block state into a facing and a rotation. render then
 * positions the pose for ground or wall placement and picks a model by head type. Villager-like
 * heads stack a base skin, a type overlay and a profession overlay, using hat metadata read from
 * the texture resources. Texture locations and hat kinds are memoized in static caches that each
 * resource reload empties.
 */
package dallelin.terraheads.client;

import com.google.common.base.Strings;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.resources.metadata.animation.VillagerMetaDataSection;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.terraheads.BlockMobHead;
import dallelin.terraheads.TileEntityMobHead;

@OnlyIn(Dist.CLIENT)
public class RenderMobHead implements BlockEntityRenderer<TileEntityMobHead>, ResourceManagerReloadListener
{
	public static RenderMobHead INSTANCE;
	public static ItemStack ENTITY_EQUIPPED = ItemStack.f_41583_;
	private static final Table<String, String, ResourceLocation> TEXTURE_CACHE = HashBasedTable.<String, String, ResourceLocation>create();
	private static final Map<ResourceLocation, VillagerMetaDataSection.Hat> HAT_CACHE = new HashMap<>();
	private static final ModelVillagerHead MODEL_VILLAGER = new ModelVillagerHead();
	private static final ModelWitchHead MODEL_WITCH = new ModelWitchHead();

	/**
	 * The first instance constructed becomes INSTANCE and is registered as a reload listener once.
	 * Later constructions leave it as is.
	 */
	public RenderMobHead()
	{
		if (INSTANCE == null)
		{
			INSTANCE = this;

			((ReloadableResourceManager) Minecraft.m_91087_().m_91098_()).m_7217_(INSTANCE);
		}
	}

	@Override
	public void m_6213_(ResourceManager resourceManager)
	{
		// Emptied so that locations and hat metadata are looked up again against the reloaded
		// resources.
		TEXTURE_CACHE.clear();
		HAT_CACHE.clear();
	}

	@Override
	public void m_6922_(TileEntityMobHead tile, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		float animation = 0F;
		BlockState blockstate = tile.m_58900_();
		boolean isWall = blockstate.m_60734_() instanceof WallSkullBlock;
		Direction direction = isWall ? blockstate.m_61143_(WallSkullBlock.f_58097_) : null;
		// Each step is 22.5 degrees. A wall head whose direction yields 0 gets (2 + 0) * 4 = 8
		// steps, or 180, and a value of 1 gets 12 steps, or 270. A standing head uses the block's
		// rotation property, so 4 gives 90. direction is read only on the wall branch, so its null
		// is never dereferenced.
		float rotation = 22.5F * (isWall ? ((2 + direction.m_122416_()) * 4) : blockstate.m_61143_(SkullBlock.f_56314_));
		render(direction, rotation, ((BlockMobHead.MobHead) blockstate.m_60734_()).getHeadType(), animation, tile.getData1(), tile.getData2(), matrixStack, buffer, combinedLight, combinedOverlay);
	}

	public void render(Direction facing, float rotation, BlockMobHead.HeadType type, float animation, String data1, String data2, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		matrixStack.m_85836_();

		AABB aabb = type.getShapeGround().m_83215_();
		matrixStack.m_85837_(aabb.f_82291_ - aabb.f_82288_, 0D, aabb.f_82293_ - aabb.f_82290_);

		if (facing != null)
		{
			// Centres the head on the wall's height: a shape 0.5 tall gives (1 - 0.5) / 2 = 0.25.
			double height = (1D - (aabb.f_82292_ - aabb.f_82289_)) / 2D;

			// EAST, and any other value, falls into the default case.
			switch (facing)
			{
				case NORTH:
					matrixStack.m_85837_(0D, height, aabb.f_82290_);
					break;

				case SOUTH:
					matrixStack.m_85837_(0D, height, -aabb.f_82290_);
					break;

				case WEST:
					matrixStack.m_85837_(aabb.f_82288_, height, 0D);
					break;

				default:
					matrixStack.m_85837_(-aabb.f_82288_, height, 0D);
			}
		}

		matrixStack.m_85841_(-1F, -1F, 1F);

		switch (type)
		{
			case VILLAGER:
				renderVillagerHead(rotation, "villager", data1, data2, matrixStack, buffer, combinedLight, combinedOverlay);
				break;

			case ZOMBIE_VILLAGER:
				renderVillagerHead(rotation, "zombie_villager", data1, data2, matrixStack, buffer, combinedLight, combinedOverlay);
				break;

			case ILLAGER:
				// Illagers get no profession layer, and an empty data1 falls back to
				// textures/entity/illager/pillager.png.
				renderVillagerHead(rotation, "illager", !Strings.isNullOrEmpty(data1) ? data1 : "pillager", matrixStack, buffer, combinedLight, combinedOverlay);
				break;

			case WANDERING_TRADER:
				renderVillagerHead(rotation, "", "wandering_trader", matrixStack, buffer, combinedLight, combinedOverlay);
				break;

			case WITCH:
				renderWitchHead(rotation, matrixStack, buffer, combinedLight, combinedOverlay);
				break;

			default:
		}

		matrixStack.m_85849_();
	}

	private void renderVillagerHead(float rotation, String folder, String type, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		MODEL_VILLAGER.renderWithHood(rotation, 0F, matrixStack, getVertexBuilder(buffer, folder, type), combinedLight, combinedOverlay);
	}

	private void renderVillagerHead(float rotation, String folder, String type, String profession, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		// The base skin uses the folder as both folder and file, for example
		// textures/entity/villager/villager.png.
		MODEL_VILLAGER.renderBase(rotation, 0F, matrixStack, getVertexBuilder(buffer, folder, folder), combinedLight, combinedOverlay);

		ResourceLocation texType = getTexture(folder + "/type", type);
		// An empty profession, or one ending in none, resolves to the missing-texture location,
		// which skips the profession overlay below.
		ResourceLocation texProfession = getTexture(folder + "/profession", !Strings.isNullOrEmpty(profession) && !profession.endsWith("none") ? profession : "");

		VillagerMetaDataSection.Hat tHat = getHatType(texType);
		VillagerMetaDataSection.Hat pHat = getHatType(texProfession);

		// && binds tighter than ||, so the type overlay is drawn when the profession hat is NONE,
		// or when it is PARTIAL and the type hat is not FULL. A FULL profession hat hides it, and
		// so does PARTIAL over a FULL type hat.
		boolean renderTypeHat = pHat == VillagerMetaDataSection.Hat.NONE || pHat == VillagerMetaDataSection.Hat.PARTIAL && tHat != VillagerMetaDataSection.Hat.FULL;

		// Identity comparison works because getTexture returns the object from
		// MissingTextureAtlasSprite itself when it has no file.
		if (renderTypeHat && texType != MissingTextureAtlasSprite.m_118071_())
			MODEL_VILLAGER.renderOverlay(rotation, 0F, matrixStack, getVertexBuilder(buffer, texType), combinedLight, combinedOverlay);

		if (texProfession != MissingTextureAtlasSprite.m_118071_())
			MODEL_VILLAGER.renderOverlay(rotation, 0F, matrixStack, getVertexBuilder(buffer, texProfession), combinedLight, combinedOverlay);
	}

	private VillagerMetaDataSection.Hat getHatType(ResourceLocation location)
	{
		// Short-circuits to NONE without touching the cache or the resource manager.
		if (location == null || location == MissingTextureAtlasSprite.m_118071_())
			return VillagerMetaDataSection.Hat.NONE;

		if (!HAT_CACHE.containsKey(location))
		{
			VillagerMetaDataSection.Hat type = VillagerMetaDataSection.Hat.NONE;

			// A texture that cannot be opened, or that has no villager metadata section, is cached
			// as NONE and is not retried until a reload clears the cache.
			try (Resource resource = Minecraft.m_91087_().m_91098_().m_142591_(location))
			{
				VillagerMetaDataSection metadata = resource.m_5507_(VillagerMetaDataSection.f_119065_);

				if (metadata != null)
					type = metadata.m_119070_();
			}
			catch (IOException e)
			{}

			HAT_CACHE.put(location, type);
		}

		return HAT_CACHE.get(location);
	}

	private void renderWitchHead(float rotation, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		MODEL_WITCH.render(rotation, 0F, matrixStack, getVertexBuilder(buffer, "", "witch"), combinedLight, combinedOverlay);
	}

	private VertexConsumer getVertexBuilder(MultiBufferSource buffer, String subFolder, String file)
	{
		return getVertexBuilder(buffer, getTexture(subFolder, file));
	}

	private VertexConsumer getVertexBuilder(MultiBufferSource buffer, ResourceLocation texture)
	{
		return buffer.m_6299_(RenderType.m_110458_(texture));
	}

	/**
	 * Maps a sub folder and a file to textures/entity/<sub folder>/<name>.png, memoized per pair.
	 * An empty or null file yields the missing-texture location instead.
	 */
	private ResourceLocation getTexture(String subFolder, String file)
	{
		if (!Strings.isNullOrEmpty(file))
		{
			// "|" stands in as the cache key for "no sub folder"
			if (Strings.isNullOrEmpty(subFolder)) subFolder = "|";

			if (!TEXTURE_CACHE.contains(subFolder, file))
			{
				// Text before the first colon is the namespace, so mymod:foo in villager/type
				// becomes mymod:textures/entity/villager/type/foo.png. No colon, or a leading one,
				// keeps minecraft and uses the whole string as the name.
				int i = file.indexOf(":");
				String modId = i > 0 ? file.substring(0, i) : "minecraft";
				String name = i > 0 ? file.substring(i + 1) : file;

				ResourceLocation location = new ResourceLocation(modId, "textures/entity/" + (subFolder.equals("|") ? "" : (subFolder + "/")) + name + ".png");
				TEXTURE_CACHE.put(subFolder, file, location);
			}

			return TEXTURE_CACHE.get(subFolder, file);
		}

		return MissingTextureAtlasSprite.m_118071_();
	}
}
