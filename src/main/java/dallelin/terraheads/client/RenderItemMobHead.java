/*
 * Draws mob head items by passing each stack to the shared block renderer, so held and inventory
 * heads use the same models and textures as placed ones. The head type and both data strings come
 * from the stack, and nothing is drawn for other items.
 */
package dallelin.terraheads.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.terraheads.ItemMobHead;

@OnlyIn(Dist.CLIENT)
public class RenderItemMobHead extends BlockEntityWithoutLevelRenderer
{
	public static final RenderItemMobHead INSTANCE = new RenderItemMobHead();

	public RenderItemMobHead()
	{
		super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
	}

	@Override
	public void m_108829_(ItemStack stack, ItemTransforms.TransformType transforms, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		Item item = stack.m_41720_();

		// INSTANCE stays null until the block entity renderer is first built. The null facing and
		// fixed 180 rotation take the standing, non-wall path.
		if (item instanceof ItemMobHead && RenderMobHead.INSTANCE != null)
			RenderMobHead.INSTANCE.render(null, 180F, ((ItemMobHead) item).getType(), 0F, ItemMobHead.getData1(stack), ItemMobHead.getData2(stack), matrixStack, buffer, combinedLight, combinedOverlay);
	}
}
