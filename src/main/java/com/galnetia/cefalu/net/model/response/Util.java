/*
 * Marks a subtype of Item that adds no fields or behaviour.
 */
package com.galnetia.cefalu.net.model.response;

public class Util extends Item {

}
