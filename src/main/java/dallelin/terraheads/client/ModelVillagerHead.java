/*
 * Builds a villager-style head from shared parts on a 64 by 64 texture: a head box carrying a
 * nose, a hat box carrying a brim turned by -π/2, and a hood box. Each render method takes yaw and
 * pitch in degrees, converts them to radians and writes them onto the parts it draws just before
 * drawing them, so angles left over from an earlier call never matter. The overlay and hood
 * variants always draw the base head first, then their own layer.
 */
package dallelin.terraheads.client;

import net.minecraft.client.renderer.entity.model.GenericHeadModel;
import net.minecraft.client.renderer.entity.model.RendererModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelVillagerHead extends GenericHeadModel
{
	protected final RendererModel head;
	protected final RendererModel hat;
	protected final RendererModel hood;
	
	public ModelVillagerHead()
	{
		float scale = 0.0F;
		
		this.head = new RendererModel(this).func_78787_b(64, 64); //Head
		this.head.func_78784_a(0, 0).func_78790_a(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
		RendererModel nose = new RendererModel(this).func_78787_b(64, 64); //Nose
		nose.func_78793_a(0.0F, -2.0F, 0.0F);
		nose.func_78784_a(24, 0).func_78790_a(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
		this.head.func_78792_a(nose);
		
		this.hat = new RendererModel(this).func_78787_b(64, 64); //Hat
		// This is the same box as the head, with the last argument 0.5 larger so the layer wraps
		// around it. The hood below uses the identical box.
		this.hat.func_78784_a(32, 0).func_78790_a(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale + 0.5F);
		RendererModel brim = new RendererModel(this); //Brim
		brim.func_78784_a(30, 47).func_78790_a(-8.0F, -8.0F, -6.0F, 16, 16, 1, scale);
		brim.field_78795_f = -((float)Math.PI / 2.0F);
		this.hat.func_78792_a(brim);
		
		this.hood = new RendererModel(this).func_78787_b(64, 64); //Hood
		this.hood.func_78784_a(32, 0).func_78790_a(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale + 0.5F);
	}
	
	public void renderBase(float rotY, float rotX, float scale)
	{
		this.head.field_78796_g = rotY * (float)(Math.PI / 180D);
		this.head.field_78795_f = rotX * (float)(Math.PI / 180D);
		this.head.func_78785_a(scale);
	}
	
	public void renderOverlay(float rotY, float rotX, float scale)
	{
		this.renderBase(rotY, rotX, scale);
		this.hat.field_78796_g = rotY * (float)(Math.PI / 180D);
		this.hat.field_78795_f = rotX * (float)(Math.PI / 180D);
		this.hat.func_78785_a(scale);
	}
	
	public void renderWithHood(float rotY, float rotX, float scale)
	{
		this.renderBase(rotY, rotX, scale);
		this.hood.field_78796_g = rotY * (float)(Math.PI / 180D);
		this.hood.field_78795_f = rotX * (float)(Math.PI / 180D);
		this.hood.func_78785_a(scale);
	}
}
