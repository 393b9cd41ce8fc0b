/*
 * Gives game commands the same code-to-constant lookup as CommandTypeEnum, with a single constant
 * at code 60001; of(Integer) returns null for null and otherwise defers to of(int).
 */
package com.i61.draw.common.socket.cmd;

public enum GameTypeEnum {
    GAME_BIZ(60001,"通用游戏业务处理"),
    ;
    private final int type;
    private final String desc;

    GameTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static GameTypeEnum of(Integer intType){
        if(intType == null){
            return null;
        } else {
            return of(intType.intValue());
        }
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "GameTypeEnum{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * Returns GAME_BIZ only for 60001 and null for any other code, including every code that
     * CommandTypeEnum recognises.
     */
    public static GameTypeEnum of(int type){
        for( GameTypeEnum value: GameTypeEnum.values() ){
            if( value.type == type ){
                return value;
            }
        }
        return null;
    }
}
