// Stand-in for TaCZ's ShootResult.
package com.tacz.guns.api.entity;

public enum ShootResult {
    SUCCESS, NOT_DRAW, NO_AMMO
}
