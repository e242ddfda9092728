/*
 * Plugin class that inherits all its behaviour from brain and adds nothing.
 */
package me.Lanvalin.deadend;

import me.Lanvalin.brain.brain;

public class deadend extends brain {
}
