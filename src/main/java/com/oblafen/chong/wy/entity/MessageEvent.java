/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.oblafen.chong.wy.entity;

public class MessageEvent {
}
