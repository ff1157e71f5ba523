/*
 * Gives resolver tests a blocking way to collect links: links calls the resolver with a
 * LinkCallback and waits until a list arrives on the main looper. The companion holds fixed script
 * texts that the packed-page tests build their pages from.
 */
package unnamed

import android.os.Looper
import xyz.lorvelin.gotv.model.LinkPlay

/**
 * Waits for the links a resolver hands its LinkCallback on the main looper.
 */
abstract class ResolverTestBase {
    fun links(resolve: (LinkCallback) -> Unit): List<LinkPlay> {
        var got: List<LinkPlay>? = null
        // Only a call made on the main looper is recorded; a call from any other thread leaves got
        // null, and the wait goes on.
        resolve(LinkCallback { if (Looper.myLooper() == Looper.getMainLooper()) got = it })
        // Blocks until the callback has stored a list.
        waitFor { got != null }
        return got!!
    }

    companion object {
        /** The head of a packed script, up to its arguments. */
        const val PACKER = """eval(function(p,a,c,k,e,d){e=function(c){return(c<a?'':e(parseInt(c/a)))+((c=c%a)>35?String.fromCharCode(c+29):c.toString(36))};if(!''.replace(/^/,String)){while(c--){d[e(c)]=k[c]||e(c)}k=[function(e){return d[e]}];e=function(){return'\\w+'};c=1};while(c--){if(k[c]){p=p.replace(new RegExp('\\b'+e(c)+'\\b','g'),k[c])}}return p}"""

        /** src:'http://v.to/a.mp4' in the $=~[] encoding (written with S for $). */
        val ENCODED = """S=~[];S={___:++S,SSSS:(![]+"")[S],__S:++S,S_S_:(![]+"")[S],_S_:++S,S_SS:({}+"")[S],SS_S:(S[S]+"")[S],_SS:++S,SSS_:(!""+"")[S],S__:++S,S_S:++S,SS__:({}+"")[S],SS_:++S,SSS:++S,S___:++S,S__S:++S};S.S_=(S.S_=S+"")[S.S_S]+(S._S=S.S_[S.__S])+(S.SS=(S.S+"")[S.__S])+((!S)+"")[S._SS]+(S.__=S.S_[S.SS_])+(S.S=(!""+"")[S.__S])+(S._=(!""+"")[S._S_])+S.S_[S.S_S]+S.__+S._S+S.S;S.SS=S.S+(!""+"")[S._SS]+S.__+S._+S.S+S.SS;S.S=(S.___)[S.S_][S.S_];S.S(S.S(S.SS+"\""+"\\"+S.__S+S.SS_+S._SS+"\\"+S.__S+S.SS_+S._S_+S.SS__+":'\\"+S.__S+S.S_S+S.___+S.__+S.__+"\\"+S.__S+S.SS_+S.___+"://\\"+S.__S+S.SS_+S.SS_+"."+S.__+S._S+"/"+S.S_S_+".\\"+S.__S+S.S_S+S.S_S+"\\"+S.__S+S.SS_+S.___+S.S__+"'"+"\"")())();""".replace('S', '$')
    }
}
