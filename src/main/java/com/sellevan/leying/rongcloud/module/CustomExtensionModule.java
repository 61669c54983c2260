/*
 * Chooses which input plugins the chat extension bar offers for each conversation type.
 * Public-service chats get images and location, plus speech recognition when the recognizer
 * libraries load by reflection. Customer-service chats take the parent's list minus its file
 * plugin. Private chats get images only and group chats get images and files, while every other
 * type keeps the parent's default list.
 */
package com.sellevan.leying.rongcloud.module;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *融云cloud 自定义模块
 */
public class CustomExtensionModule extends DefaultExtensionModule
{
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType)
    {

        if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE))
        {//过滤不想要显示的ExtensionModule
            ArrayList<IPluginModule> pluginModules = new ArrayList<>();
            IPluginModule photoModule = new ImagePlugin();
            IPluginModule locationModule = new DefaultLocationPlugin();
            pluginModules.add(photoModule);
            pluginModules.add(locationModule);
            try
            {
                // Class.forName throws rather than returning null when a class is missing, so the
                // absence of either library lands in the catch, which prints the trace and returns
                // the list with just image and location.
                Class RongSpeechClass = Class.forName("com.iflytek.cloud.SpeechUtility");
                if (RongSpeechClass != null)
                {
                    Class clazz = Class.forName("io.rong.recognizer.RecognizePlugin"); //获取语音识别插件
                    Constructor constructor = clazz.getConstructor();
                    IPluginModule pluginModule = (IPluginModule) constructor.newInstance();
                    pluginModules.add(pluginModule);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return pluginModules;
        }
        else if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE)
        {
            // The parent's list is changed in place and returned, and the null check passes a null
            // list through unchanged.
            List<IPluginModule> pluginModules = super.getPluginModules(conversationType);//从父类的getPluginModule中复制了基本功能。
            if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE && pluginModules != null)
            {
                Iterator<IPluginModule> it = pluginModules.iterator();
                while (it.hasNext())
                {
                    IPluginModule module = it.next();
                    if (module instanceof FilePlugin)
                    {//在这里删除不要的那个plugin功能
                        pluginModules.remove(module);
                        // Breaking right after list.remove keeps the iterator from advancing over
                        // a modified list, which would throw ConcurrentModificationException; only
                        // the first FilePlugin is removed.
                        break;
                    }
                }
            }
            return pluginModules;
        }

        if (conversationType == Conversation.ConversationType.PRIVATE)
        {
            ArrayList<IPluginModule> pluginModules = new ArrayList<>();
            IPluginModule photoModule = new ImagePlugin();
            pluginModules.add(photoModule);
            return pluginModules;
        }
        else if (conversationType == Conversation.ConversationType.GROUP)
        {
            ArrayList<IPluginModule> pluginModules = new ArrayList<>();
            IPluginModule photoModule = new ImagePlugin();
            IPluginModule fileModule = new FilePlugin();
            pluginModules.add(photoModule);
            pluginModules.add(fileModule);
            return pluginModules;
        }
        return super.getPluginModules(conversationType);
    }
}
