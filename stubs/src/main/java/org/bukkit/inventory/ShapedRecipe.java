// Stand-in for Bukkit's ShapedRecipe: a result, its rows and what each letter of them stands for.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new TreeMap<Character, ItemStack>();
	private String[] shape;

	public ShapedRecipe(ItemStack result){
		this.result = result;
	}

	/**
	 * Takes any rows; Bukkit's requires one to three rows of one to three characters.
	 */
	public ShapedRecipe shape(String... rows){
		shape = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient){
		return setIngredient(key, ingredient, 0);
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int data){
		ItemStack item = new ItemStack(ingredient);
		item.setDurability((short) data);
		ingredients.put(key, item);
		return this;
	}

	public ItemStack getResult(){
		return result;
	}

	@Override
	public String toString(){
		return result + " <- " + Arrays.toString(shape) + " " + ingredients;
	}
}
