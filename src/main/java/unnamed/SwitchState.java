package unnamed;

public enum SwitchState {
    /**
     * turn on
     * 切换打开
     */
    On,

    /**
     * turn off
     * 切换关闭
     */
    Off,

    /**
     * auto set on or off
     * 自动切换开关状态
     */
    Auto
}
