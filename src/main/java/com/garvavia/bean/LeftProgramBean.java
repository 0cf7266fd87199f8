/*
 * Empty class with no fields or methods of any kind.
 */
package com.garvavia.bean;

public class LeftProgramBean {
}
