/*
 * Pairs each palette source with a string id and the name of its JSON file, and callers read the
 * pair through the two getters.
 */
package com.pelvevo.colorcapture.bean.enums;

/**
 * json文件枚举
 */
public enum PaletteJsonEnum {
    APP_PALETTE_ID("1", "AppPalettes.json"),
    C_INSPIRED_PALETTE_ID("2", "CInspiredPalettes.json"),
    IMAGE_PALETTE_ID("4", "ImagePalettes.json"),
    INSPIRED_PALETTE_ID("5", "InspiredPalettes.json"),
    L_INSPIRED_PALETTE_ID("6", "LInspiredPalettes.json"),
    MARVEL_PALETTE_ID("7", "MarvelPalettes.json"),
    NEW_PALETTES_ID("8", "NewPalettes.json"),
    POKEMON_PALETTE_ID("9", "PokemonPalettes.json"),
    USER_PALETTE_ID("10", "UserPalettes.json");

    private String fileName;
    private String id;

    /**
     * Arguments come id first and file name second, the reverse of the field order. Ids are stored
     * as strings, and "3" is not among them.
     */
    PaletteJsonEnum(String id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return this.id;
    }
}
