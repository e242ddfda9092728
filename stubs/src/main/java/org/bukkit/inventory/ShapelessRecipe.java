// Stand-in for Bukkit's ShapelessRecipe: a result and its ingredients in any order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result){
		this.result = result;
	}

	/**
	 * No ingredient limit; Bukkit's refuses more than nine.
	 */
	public ShapelessRecipe addIngredient(int count, Material ingredient){
		ingredients.add(new ItemStack(ingredient, count));
		return this;
	}

	public ItemStack getResult(){
		return result;
	}

	@Override
	public String toString(){
		return result + " <- " + ingredients;
	}
}
